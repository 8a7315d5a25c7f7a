/* Stand-in for the bundled UI runtime's subcompose layout state holder. */
package unnamed;

public final class SubcomposeStateHolder {
    public SubcomposeNodeState state;

    public SubcomposeNodeState requireState() {
        return state;
    }
}
