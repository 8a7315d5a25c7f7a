/* Stand-in for the UI runtime's padding values, the inner padding a scaffold gives its content. */
package unnamed;

public interface PaddingSpec {
}
