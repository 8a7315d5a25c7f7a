/*
 * Stand-in for the bundled UI runtime's node coordinator, with the members its layout modifier
 * coordinator uses: the wrapped coordinator, the measured size, the position, whether placing is
 * shallow, and the draw, place and measure steps. Nothing is drawn.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class NodeCoordinator extends AlignmentAwarePlaceable implements MeasurableChild, NodeCoordinates {
    public final LayoutNode layoutNode;
    public NodeCoordinator wrapped;
    public long measuredSize;
    public long position;
    public boolean isShallowPlacing;

    public NodeCoordinator(LayoutNode layoutNode) {
        this.layoutNode = layoutNode;
    }

    /** Creates the lookahead delegate when it is missing. */
    public void ensureLookaheadDelegateCreated() {
    }

    /** The lookahead delegate, or null. */
    public abstract LookaheadMeasureDelegate getLookaheadDelegate();

    /** The last modifier node of this coordinator. */
    public abstract StateBase getTail();

    /** Draws this coordinator's content. */
    public void performDraw(ComposeCanvas canvas, GraphicsLayer layer) {
    }

    /** Draws this coordinator, its content included. */
    public void draw(ComposeCanvas canvas, GraphicsLayer layer) {
        performDraw(canvas, layer);
    }

    /** Places this coordinator at position. */
    public void placeAt(long position, float zIndex, Function1 layerBlock) {
        placeSelf(position, zIndex, layerBlock);
    }

    /** Records the position. */
    public void placeSelf(long position, float zIndex, Function1 layerBlock) {
        this.position = position;
    }

    /** Tells the nodes that this coordinator was placed. */
    public void onPlaced() {
    }

    /** Tells the nodes that this coordinator was measured. */
    public void onMeasured() {
        measuredSize = ((long) width << 32) | (height & 0xffffffffL);
    }

    /** The measure result. */
    public LayoutResult getMeasureResult() {
        return measureResult;
    }

    @Override
    public NodeCoordinates getCoordinates() {
        return this;
    }

    @Override
    public LayoutNode getLayoutOwner() {
        return layoutNode;
    }

    @Override
    public AlignmentAwarePlaceable getParentPlaceable() {
        return wrapped;
    }

    @Override
    public long getSizePacked() {
        return measuredSize;
    }

    @Override
    public long localPositionOf(NodeCoordinates source, long position) {
        return position;
    }
}
