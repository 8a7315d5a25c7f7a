/* Stand-in for the UI runtime's interaction source, which a ripple shows the presses of. */
package unnamed;

public interface InteractionSource {
}
