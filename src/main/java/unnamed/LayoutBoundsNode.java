package unnamed;

import android.graphics.Paint;

public final class LayoutBoundsNode extends NodeCoordinator {
    public static final AndroidPaint BOUNDS_PAINT;
    public LayoutModifierNode modifier;
    public LayoutModifierLookaheadDelegate delegateNode;

    static {
        AndroidPaint paint = new AndroidPaint();
        paint.setColor(ColorValues.MAGENTA);
        ((Paint) paint.internalPaint).setStrokeWidth(1.0f);
        paint.setStyle(1);
        BOUNDS_PAINT = paint;
    }

    /**
     * delegateNode exists up front only when layoutNode.lookaheadRoot is non-null. ensureLookaheadDelegateCreated creates it later
     * otherwise.
     */
    public LayoutBoundsNode(LayoutNode layoutNode, LayoutModifierNode layoutModifier) {
        super(layoutNode);
        this.modifier = layoutModifier;
        this.delegateNode = layoutNode.lookaheadRoot != null ? new LayoutModifierLookaheadDelegate(this) : null;
        // A modifier node whose kindMask has bit 512 set is refused: construction ends in ModifierNodeChecks.reportRefused() and a
        // thrown NullPointerException.
        if ((((StateBase) layoutModifier).kindMask & 512) != 0) {
            ModifierNodeChecks.reportRefused();
            throw null;
        }
    }

    @Override
    public final void ensureLookaheadDelegateCreated() {
        if (this.delegateNode == null) {
            this.delegateNode = new LayoutModifierLookaheadDelegate(this);
        }
    }

    @Override
    public final LookaheadMeasureDelegate getLookaheadDelegate() {
        return this.delegateNode;
    }

    @Override
    public final StateBase getTail() {
        return (StateBase) this.modifier;
    }

    /**
     * The wrapped node is drawn first, so the bounds outline lands on top of it.
     */
    @Override
    public final void performDraw(ComposeCanvas canvas, GraphicsLayer layer) {
        NodeCoordinator wrapped = this.wrapped;
        wrapped.getClass();
        wrapped.draw(canvas, layer);
        // Outline this node's bounds when layout bounds debugging is on.
        if (NodeOwners.requireOwner(layoutNode).getShowLayoutBounds()) {
            NodeCoordinator inner = this.wrapped;
            // The outline is drawn only when this node's size differs from the wrapped node's, or
            // the wrapped node has a non-zero position. Otherwise both would outline the same rectangle.
            if (inner != null && (!PackedSize.equalsPacked(this.measuredSize, inner.measuredSize) || !IntOffsets.areEqual(inner.position, 0L))) {
                long size = this.measuredSize;
                // Width is in the high 32 bits and height in the low 32. The 0.5 inset centres the
                // 1-pixel stroke on edge pixels: 100x40 gives (0.5, 0.5)-(99.5, 39.5).
                canvas.drawRect(0.5f, 0.5f, (int) (size >> 32) - 0.5f, (int) (size & 0xffffffffL) - 0.5f, BOUNDS_PAINT);
            }
        }
    }

    @Override
    public final void placeAt(long position, float zIndex, kotlin.jvm.functions.Function1 layerBlock) {
        placeSelf(position, zIndex, layerBlock);
        if (!this.isShallowPlacing) {
            onPlaced();
            AlignmentAwarePlaceable wrapped = this.wrapped;
            wrapped.getClass();
            // wrapped.placingForAlignment mirrors this node's only while getMeasureResult().placeChildren() runs and is always reset to
            // false afterwards.
            wrapped.placingForAlignment = this.placingForAlignment;
            getMeasureResult().placeChildren();
            wrapped.placingForAlignment = false;
        }
    }

    @Override
    public final MeasuredChild measure(long constraints) {
        setConstraints(constraints);
        LayoutModifierNode layoutModifier = this.modifier;
        NodeCoordinator wrapped = this.wrapped;
        wrapped.getClass();
        // The layout modifier measures the wrapped node under the same constraints. The node
        // returns itself as the measured result.
        setMeasureResult(layoutModifier.measure(this, wrapped, constraints));
        onMeasured();
        return this;
    }

    public final void setModifier(LayoutModifierNode layoutModifier) {
        // A new, unequal modifier with bit 512 set is not stored. An equal one is stored even when
        // the bit is set.
        if (!layoutModifier.equals(this.modifier) && (((StateBase) layoutModifier).kindMask & 512) != 0) {
            ModifierNodeChecks.reportRefused();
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
            ObjectIntMap alignmentLines = delegate.cachedAlignmentLines;
            int index = alignmentLines.findKeyIndex(alignmentLine);
            if (index >= 0) {
                return alignmentLines.values[index];
            }
            return Integer.MIN_VALUE;
        }
        return UiHelpers.alignmentLinePosition(this, alignmentLine);
    }
}
