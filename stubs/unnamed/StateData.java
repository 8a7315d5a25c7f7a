/* Stand-in for the bundled UI runtime's row and column parent data: a child's weight and whether it fills. */
package unnamed;

public final class StateData {
    public float scale;
    public boolean enabled;
}
