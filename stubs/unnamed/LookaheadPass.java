/* Stand-in for the bundled UI runtime's lookahead pass delegate of a layout node. */
package unnamed;

public final class LookaheadPass {
    public ParentUsage measuredByParent = ParentUsage.NotUsed;
    public LayoutDelegate outerDelegate;
    public final AlignmentLineState alignmentLines = new AlignmentLineState();
    public NodeCoordinator innerCoordinator;

    public NodeCoordinator getInnerCoordinator() {
        return innerCoordinator;
    }

    /** Lays the children out; nodes here are not laid out. */
    public void layoutChildren() {
    }

    /** Tells the pass that its node was placed. */
    public void onPlaced() {
    }
}
