package unnamed;

import android.graphics.Paint;

public final class LayoutBoundsNode extends qi1 {
    public static final x9 BOUNDS_PAINT;
    public b51 modifier;
    public c51 delegateNode;

    static {
        x9 paint = new x9();
        paint.c(ColorValues.MAGENTA);
        ((Paint) paint.b).setStrokeWidth(1.0f);
        paint.e(1);
        BOUNDS_PAINT = paint;
    }

    /**
     * delegateNode exists up front only when layoutNode.lookaheadRoot is non-null. B0 creates it later
     * otherwise.
     */
    public LayoutBoundsNode(LayoutNode layoutNode, b51 layoutModifier) {
        super(layoutNode);
        this.modifier = layoutModifier;
        this.delegateNode = layoutNode.lookaheadRoot != null ? new c51(this) : null;
        // A modifier node whose kindMask has bit 512 set is refused: construction ends in nr2.a() and a
        // thrown NullPointerException.
        if ((((StateBase) layoutModifier).kindMask & 512) != 0) {
            nr2.a();
            throw null;
        }
    }

    @Override
    public final void B0() {
        if (this.delegateNode == null) {
            this.delegateNode = new c51(this);
        }
    }

    @Override
    public final LookaheadMeasureDelegate E0() {
        return this.delegateNode;
    }

    @Override
    public final StateBase G0() {
        return (StateBase) this.modifier;
    }

    /**
     * The wrapped node is drawn first, so the bounds outline lands on top of it.
     */
    @Override
    public final void W0(wt canvas, er0 layer) {
        qi1 wrapped = this.u;
        wrapped.getClass();
        wrapped.z0(canvas, layer);
        // Outline this node's bounds when layout bounds debugging is on.
        if (m51.a(layoutNode).getShowLayoutBounds()) {
            qi1 wrapped2 = this.u;
            // The outline is drawn only when this node's size differs from the wrapped node's, or
            // the wrapped node has a non-zero s0. Otherwise both would outline the same rectangle.
            if (wrapped2 != null && (!PackedSize.equalsPacked(this.c, wrapped2.c) || !i01.a(wrapped2.s0, 0L))) {
                long size = this.c;
                // Width is in the high 32 bits and height in the low 32. The 0.5 inset centres the
                // 1-pixel stroke on edge pixels: 100x40 gives (0.5, 0.5)-(99.5, 39.5).
                canvas.m(0.5f, 0.5f, (int) (size >> 32) - 0.5f, (int) (size & 0xffffffffL) - 0.5f, BOUNDS_PAINT);
            }
        }
    }

    @Override
    public final void Y(long position, float zIndex, kotlin.jvm.functions.Function1 layerBlock) {
        X0(position, zIndex, layerBlock);
        if (!this.i) {
            S0();
            AlignmentAwarePlaceable wrapped = this.u;
            wrapped.getClass();
            // wrapped.placingForAlignment mirrors this node's only while o0().placeChildren() runs and is always reset to
            // false afterwards.
            wrapped.placingForAlignment = this.placingForAlignment;
            o0().placeChildren();
            wrapped.placingForAlignment = false;
        }
    }

    @Override
    public final MeasuredChild measure(long constraints) {
        setConstraints(constraints);
        b51 layoutModifier = this.modifier;
        qi1 wrapped = this.u;
        wrapped.getClass();
        // The layout modifier measures the wrapped node under the same constraints. The node
        // returns itself as the measured result.
        setMeasureResult(layoutModifier.L(this, wrapped, constraints));
        R0();
        return this;
    }

    public final void setModifier(b51 layoutModifier) {
        // A new, unequal modifier with bit 512 set is not stored. An equal one is stored even when
        // the bit is set.
        if (!layoutModifier.equals(this.modifier) && (((StateBase) layoutModifier).kindMask & 512) != 0) {
            nr2.a();
        } else {
            this.modifier = layoutModifier;
        }
    }

    @Override
    public final int getLookaheadValue(AlignmentLineKey alignmentLine) {
        LookaheadMeasureDelegate delegate = this.delegateNode;
        // With a delegate, only cached alignment lines are answered. A missing line yields
        // Integer.MIN_VALUE rather than a fallback lookup.
        if (delegate != null) {
            uf1 alignmentLines = delegate.cachedAlignmentLines;
            int index = alignmentLines.c(alignmentLine);
            if (index >= 0) {
                return alignmentLines.c[index];
            }
            return Integer.MIN_VALUE;
        }
        return jw2.e(this, alignmentLine);
    }
}
