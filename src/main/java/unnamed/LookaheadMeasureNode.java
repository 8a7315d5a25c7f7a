package unnamed;

public final class LookaheadMeasureNode extends LookaheadMeasureDelegate {

    public LookaheadMeasureNode(InnerCoordinator layoutNode) {
        super(layoutNode);
    }

    @Override
    public final MeasuredPlaceable measureAt(long constraints) {
        setConstraints(constraints);
        InnerCoordinator parent = this.nodeCoordinator;
        NodeVector children = parent.layoutNode.children();
        Object[] objArr = children.content;
        int i = children.size;
        // Every child is reset to NotUsed before the measure policy runs in this pass.
        for (int i2 = 0; i2 < i; i2++) {
            LookaheadPass lookaheadPass = ((TreeLayoutNode) objArr[i2]).layoutDelegate.lookaheadPassDelegate;
            lookaheadPass.measuredByParent = ParentUsage.NotUsed;
        }
        TreeLayoutNode node = parent.layoutNode;
        setMeasureResult(node.measurePolicy.measure(this, node.lookaheadChildMeasurables(), constraints));
        return this;
    }

    @Override
    public final int getLookaheadValue(AlignmentKey alignmentLine) {
        LookaheadPass coordinator = this.nodeCoordinator.layoutNode.layoutDelegate.lookaheadPassDelegate;
        LayoutDelegate measureScope = coordinator.outerDelegate;
        LayoutPhase measuredByParent = measureScope.layoutState;
        AlignmentLineState alignmentLines = coordinator.alignmentLines;
        // Whether the query happens during lookahead measure or during layout decides which flag
        // is set. A dirty state during measure also marks layout as pending for alignment.
        if (measuredByParent == LayoutPhase.LookaheadMeasuring) {
            alignmentLines.queriedDuringMeasure = true;
            if (alignmentLines.dirty) {
                measureScope.layoutPending = true;
                measureScope.layoutPendingForAlignment = true;
            }
        } else {
            alignmentLines.queriedDuringLayout = true;
        }
        CoordinatorLookahead nodeCoordinator2 = coordinator.getInnerCoordinator().lookaheadDelegate;
        if (nodeCoordinator2 != null) {
            // placingForAlignment is true only around layoutChildren and is reset afterwards.
            nodeCoordinator2.placingForAlignment = true;
        }
        coordinator.layoutChildren();
        CoordinatorLookahead nodeCoordinator3 = coordinator.getInnerCoordinator().lookaheadDelegate;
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
