/* Stand-in for the bundled UI runtime's lookahead delegate of a node coordinator. */
package unnamed;

public abstract class LookaheadMeasureDelegate extends AlignmentAwarePlaceable implements MeasurableChild {
    public final NodeCoordinator nodeCoordinator;
    public final ObjectIntMap cachedAlignmentLines = new ObjectIntMap();

    public LookaheadMeasureDelegate(NodeCoordinator nodeCoordinator) {
        this.nodeCoordinator = nodeCoordinator;
    }

    /** Forgets the lookahead measure of this delegate. */
    public void resetMeasure() {
    }

    @Override
    public NodeCoordinates getCoordinates() {
        return nodeCoordinator;
    }

    @Override
    public LayoutNode getLayoutOwner() {
        return nodeCoordinator.layoutNode;
    }
}
