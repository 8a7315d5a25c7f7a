package unnamed;

import android.graphics.Paint;

public final class LayoutBoundsNode extends qi1 {
    public static final x9 BOUNDS_PAINT;
    public b51 modifier;
    public c51 delegateNode;

    static {
        x9 paint = tl1.c();
        paint.c(gy.f);
        ((Paint) paint.b).setStrokeWidth(1.0f);
        paint.e(1);
        BOUNDS_PAINT = paint;
    }

    /**
     * delegateNode exists up front only when layoutNode.i is non-null. B0 creates it later
     * otherwise.
     */
    public LayoutBoundsNode(j51 layoutNode, b51 layoutModifier) {
        super(layoutNode);
        this.modifier = layoutModifier;
        this.delegateNode = layoutNode.i != null ? new c51(this) : null;
        // A modifier node whose c has bit 512 set is refused: construction ends in nr2.a() and a
        // thrown NullPointerException.
        if ((((pe1) layoutModifier).a.c & 512) != 0) {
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
    public final ma1 E0() {
        return this.delegateNode;
    }

    @Override
    public final pe1 G0() {
        return ((pe1) this.modifier).a;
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
        if (m51.a(s).getShowLayoutBounds()) {
            qi1 wrapped2 = this.u;
            // The outline is drawn only when this node's size differs from the wrapped node's, or
            // the wrapped node has a non-zero s0. Otherwise both would outline the same rectangle.
            if (wrapped2 != null && (!q01.a(this.c, wrapped2.c) || !i01.a(wrapped2.s0, 0L))) {
                long size = this.c;
                // Width is in the high 32 bits and height in the low 32. The 0.5 inset centres the
                // 1-pixel stroke on edge pixels: 100x40 gives (0.5, 0.5)-(99.5, 39.5).
                canvas.m(0.5f, 0.5f, (int) (size >> 32) - 0.5f, (int) (size & 0xffffffffL) - 0.5f, BOUNDS_PAINT);
            }
        }
    }

    @Override
    public final void Y(long position, float zIndex, ko0 layerBlock) {
        X0(position, zIndex, layerBlock);
        if (!this.i) {
            S0();
            ka1 wrapped = this.u;
            wrapped.getClass();
            // wrapped.j mirrors this node's j only while o0().b() runs and is always reset to
            // false afterwards.
            wrapped.j = this.j;
            o0().b();
            wrapped.j = false;
        }
    }

    @Override
    public final cs1 e(long constraints) {
        e0(constraints);
        b51 layoutModifier = this.modifier;
        qi1 wrapped = this.u;
        wrapped.getClass();
        // The layout modifier measures the wrapped node under the same constraints. The node
        // returns itself as the measured result.
        a1(layoutModifier.L(this, wrapped, constraints));
        R0();
        return this;
    }

    public final void setModifier(b51 layoutModifier) {
        // A new, unequal modifier with bit 512 set is not stored. An equal one is stored even when
        // the bit is set.
        if (!layoutModifier.equals(this.modifier) && (((pe1) layoutModifier).a.c & 512) != 0) {
            nr2.a();
        } else {
            this.modifier = layoutModifier;
        }
    }

    @Override
    public final int g0(s5 alignmentLine) {
        ma1 delegate = this.delegateNode;
        // With a delegate, only cached alignment lines are answered. A missing line yields
        // Integer.MIN_VALUE rather than a fallback lookup.
        if (delegate != null) {
            uf1 alignmentLines = delegate.m0;
            int index = alignmentLines.c(alignmentLine);
            if (index >= 0) {
                return alignmentLines.c[index];
            }
            return Integer.MIN_VALUE;
        }
        return jw2.e(this, alignmentLine);
    }
}
