/* Stand-in for the bundled UI runtime's modifier node that delegates to a chain of nodes. */
package unnamed;

public class DelegatingNode extends StateBase {
    public StateBase delegate;
    /** The ripple node's settings and its current ripple, as TransitionAction reads them. */
    public ChildNode child;
    public InteractionSource source;
    public boolean bounded;
    public float radius;

    /** Makes node the one this node delegates to. */
    public void delegate(StateBase node) {
        delegate = node;
    }

    /** Stops delegating to node. */
    public void undelegate(StateBase node) {
        if (delegate == node) {
            delegate = null;
        }
    }
}
