/* Stand-in for the core library's change of the controllable insets, as its observers get it: apply() puts it into effect. */
package unnamed;

public interface ControllableInsetsEvent {
    void apply();
}
