package unnamed;

public final class LookaheadMeasureNode extends LookaheadMeasureDelegate {

    public LookaheadMeasureNode(qi1 layoutNode) {
        super(layoutNode);
    }

    @Override
    public final MeasuredChild measure(long constraints) {
        setConstraints(constraints);
        qi1 parent = this.nodeCoordinator;
        SlotTable children = parent.layoutNode.children();
        Object[] objArr = children.items;
        int i = children.size;
        // Every child is reset to NotUsed before the measure policy runs in this pass.
        for (int i2 = 0; i2 < i; i2++) {
            LookaheadPass lookaheadPass = ((LayoutNode) objArr[i2]).layoutDelegate.lookaheadPassDelegate;
            lookaheadPass.measuredByParent = ParentUsage.NotUsed;
        }
        LayoutNode node = parent.layoutNode;
        setMeasureResult(((MeasurePolicy) node.policy).measure(this, node.lookaheadChildMeasurables(), constraints));
        return this;
    }

    @Override
    public final int getLookaheadValue(AlignmentLineKey alignmentLine) {
        LookaheadPass coordinator = this.nodeCoordinator.layoutNode.layoutDelegate.lookaheadPassDelegate;
        LayoutDelegate measureScope = coordinator.outerDelegate;
        LayoutState measuredByParent = measureScope.layoutState;
        AlignmentLineState alignmentLines = coordinator.alignmentLines;
        // Whether the query happens during lookahead measure or during layout decides which flag
        // is set. A dirty state during measure also marks layout as pending for alignment.
        if (measuredByParent == LayoutState.LookaheadMeasuring) {
            alignmentLines.queriedDuringMeasure = true;
            if (alignmentLines.dirty) {
                measureScope.layoutPending = true;
                measureScope.layoutPendingForAlignment = true;
            }
        } else {
            alignmentLines.queriedDuringLayout = true;
        }
        LookaheadMeasureDelegate nodeCoordinator2 = coordinator.getInnerCoordinator().E0();
        if (nodeCoordinator2 != null) {
            // placingForAlignment is true only around layoutChildren and is reset afterwards.
            nodeCoordinator2.placingForAlignment = true;
        }
        coordinator.layoutChildren();
        LookaheadMeasureDelegate nodeCoordinator3 = coordinator.getInnerCoordinator().E0();
        if (nodeCoordinator3 != null) {
            nodeCoordinator3.placingForAlignment = false;
        }
        Integer i = (Integer) alignmentLines.values.get(alignmentLine);
        // A line with no value yields Integer.MIN_VALUE, and that result is cached as well.
        int iIntValue = i != null ? i.intValue() : Integer.MIN_VALUE;
        cachedAlignmentLines.set(iIntValue, alignmentLine);
        return iIntValue;
    }

    @Override
    public final void resetMeasure() {
        LookaheadPass lookaheadCoordinator = nodeCoordinator.layoutNode.layoutDelegate.lookaheadPassDelegate;
        // Resetting here simply calls onPlaced on this node's lookahead pass.
        lookaheadCoordinator.onPlaced();
    }
}
