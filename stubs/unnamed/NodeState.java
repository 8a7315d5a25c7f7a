/* Stand-in for the node that the bundled UI runtime's singleton element creates; its arguments are kept as given. */
package unnamed;

public final class NodeState extends StateBase {
    public final int value;
    public final Object owner;

    public NodeState(int value, Object owner, int defaults) {
        this.value = value;
        this.owner = owner;
    }
}
