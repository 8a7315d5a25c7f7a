/*
 * Stand-in for the UI runtime's composer as its composition context sees it: how deep its
 * children are composing, its composition, its parent context and its composition data (ref).
 */
package unnamed;

public final class Node {
    public int depth;
    public OwnerNode ownerNode;
    public NodeBase parentContext;

    public Object ref() {
        return ownerNode;
    }
}
