/*
 * Stand-in for the UI runtime's read of a composition local from a modifier node. Nodes here are
 * not attached to a composition, so a node reads the local's default.
 */
package unnamed;

public final class CompositionLocals {
    private CompositionLocals() {
    }

    public static Object currentValueOf(StateBase node, CompositionLocal local) {
        return local.defaultValue;
    }
}
