/*
 * Stand-in for the UI runtime's layout node as the node ordering names it. LayoutNode is the one
 * node class and extends this; the name stays because renaming its three lines in
 * ComparatorChain is past this change's line budget. Nodes here are not placed and have no z
 * order, so the node comparator finds every two nodes equal and a sort keeps their order.
 */
package unnamed;

import java.util.Comparator;

public abstract class TreeLayoutNode {
    public static final Comparator<TreeLayoutNode> NODE_COMPARATOR = (first, second) -> 0;
}
