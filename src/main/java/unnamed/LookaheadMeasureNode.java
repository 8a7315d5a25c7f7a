/*
 * Handles lookahead measurement for one node coordinator. measure stores the constraints, resets
 * each child's lookahead measuredByParent mark, then runs the layout node's MeasurePolicy on its
 * lookahead measurables and keeps the result. getLookaheadValue lays the children out in order to
 * read an alignment line. resetMeasure hands off to the lookahead pass's onPlaced.
 */
package unnamed;

public final class LookaheadMeasureNode extends LookaheadMeasureDelegate {

    public LookaheadMeasureNode(NodeCoordinator coordinator) {
        super(coordinator);
    }

    @Override
    public final MeasuredChild measure(long constraints) {
        setConstraints(constraints);
        NodeCoordinator coordinator = this.nodeCoordinator;
        SlotTable children = coordinator.layoutNode.children();
        Object[] items = children.items;
        int count = children.size;
        // Every child is set to NotUsed before the policy runs, so no mark from an earlier pass
        // carries into this one.
        for (int index = 0; index < count; index++) {
            LookaheadPass lookaheadPass = ((LayoutNode) items[index]).layoutDelegate.lookaheadPassDelegate;
            lookaheadPass.measuredByParent = ParentUsage.NotUsed;
        }
        LayoutNode node = coordinator.layoutNode;
        setMeasureResult(((MeasurePolicy) node.policy).measure(this, node.lookaheadChildMeasurables(), constraints));
        // Returns this delegate as the measured child, since it now holds the measure result.
        return this;
    }

    @Override
    public final int getLookaheadValue(AlignmentLineKey alignmentLine) {
        LookaheadPass passDelegate = this.nodeCoordinator.layoutNode.layoutDelegate.lookaheadPassDelegate;
        LayoutDelegate layoutDelegate = passDelegate.outerDelegate;
        LayoutState layoutState = layoutDelegate.layoutState;
        AlignmentLineState alignmentLines = passDelegate.alignmentLines;
        // A query made during lookahead measuring is recorded as such. If the alignment lines are
        // dirty, it also flags a layout pending for alignment. Any other state counts as a query
        // made during layout.
        if (layoutState == LayoutState.LookaheadMeasuring) {
            alignmentLines.queriedDuringMeasure = true;
            if (alignmentLines.dirty) {
                layoutDelegate.layoutPending = true;
                layoutDelegate.layoutPendingForAlignment = true;
            }
        } else {
            alignmentLines.queriedDuringLayout = true;
        }
        LookaheadMeasureDelegate innerDelegate = passDelegate.getInnerCoordinator().getLookaheadDelegate();
        if (innerDelegate != null) {
            // placingForAlignment is true only while layoutChildren runs. The inner delegate is
            // looked up again afterwards instead of reusing the earlier reference.
            innerDelegate.placingForAlignment = true;
        }
        passDelegate.layoutChildren();
        LookaheadMeasureDelegate innerDelegateAfter = passDelegate.getInnerCoordinator().getLookaheadDelegate();
        if (innerDelegateAfter != null) {
            innerDelegateAfter.placingForAlignment = false;
        }
        Integer value = (Integer) alignmentLines.values.get(alignmentLine);
        // A line with no value gives Integer.MIN_VALUE, which is still cached under the key and
        // returned.
        int position = value != null ? value.intValue() : Integer.MIN_VALUE;
        cachedAlignmentLines.set(position, alignmentLine);
        return position;
    }

    @Override
    public final void resetMeasure() {
        LookaheadPass lookaheadPass = nodeCoordinator.layoutNode.layoutDelegate.lookaheadPassDelegate;
        lookaheadPass.onPlaced();
    }
}
