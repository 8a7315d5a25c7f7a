/* Stand-in for the bundled UI runtime's visibility transition state. */
package unnamed;

public final class VisibilityState {
    public final MutableState currentState = new MutableState(Boolean.FALSE);
}
