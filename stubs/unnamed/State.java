/*
 * Stand-in for the bundled UI runtime's read-only state.
 */
package unnamed;

public interface State {
    Object getValue();
}
