/*
 * Stand-in for the bundled UI runtime's node coordinator, under the short names its layout
 * modifier coordinator uses: the wrapped coordinator (u), the measured size (c), the position
 * (s0), whether placing is shallow (i), and the draw, place and measure steps. Nothing is drawn.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class qi1 extends AlignmentAwarePlaceable implements MeasurableChild, NodeCoordinates {
    public final LayoutNode layoutNode;
    public qi1 u;
    public long c;
    public long s0;
    public boolean i;

    public qi1(LayoutNode layoutNode) {
        this.layoutNode = layoutNode;
    }

    /** Creates the lookahead delegate when it is missing. */
    public void B0() {
    }

    /** The lookahead delegate, or null. */
    public abstract LookaheadMeasureDelegate E0();

    /** The last modifier node of this coordinator. */
    public abstract StateBase G0();

    /** Draws this coordinator's content. */
    public void W0(wt canvas, er0 layer) {
    }

    /** Draws this coordinator, its content included. */
    public void z0(wt canvas, er0 layer) {
        W0(canvas, layer);
    }

    /** Places this coordinator at position. */
    public void Y(long position, float zIndex, Function1 layerBlock) {
        X0(position, zIndex, layerBlock);
    }

    /** Records the position. */
    public void X0(long position, float zIndex, Function1 layerBlock) {
        s0 = position;
    }

    /** Tells the nodes that this coordinator was placed. */
    public void S0() {
    }

    /** Tells the nodes that this coordinator was measured. */
    public void R0() {
        c = ((long) width << 32) | (height & 0xffffffffL);
    }

    /** The measure result. */
    public LayoutResult o0() {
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
        return u;
    }

    @Override
    public long getSizePacked() {
        return c;
    }

    @Override
    public long localPositionOf(NodeCoordinates source, long position) {
        return position;
    }
}
