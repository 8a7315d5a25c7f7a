/* Stand-in for the UI runtime's entry of a sorted node list: the node and its insertion order. */
package unnamed;

public final class NodeEntry {
    public TreeLayoutNode node;
    public int order;
}
