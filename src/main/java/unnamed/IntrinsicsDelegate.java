/*
 * Adapts an owner to a PlacementScopeBase by forwarding density, font scale, layout direction and
 * width to it. Alignment lines for variant 0 are resolved by the line's merger if it has one.
 * Otherwise the code walks up the parent placeables until one stores a value, then maps that value
 * into the root's coordinates. Other variants leave alignment to the base class.
 */
package unnamed;

/**
 * Delegate with two modes. Variant 0 reads everything from an AlignmentAwarePlaceable owner, and
 * any other variant reads from a ComposeOwnerView owner. The owner's type must match the variant,
 * or every getter throws ClassCastException.
 */
public final class IntrinsicsDelegate extends PlacementScopeBase {
    public final int variant;
    public final Object owner;

    public IntrinsicsDelegate(int variant, Object owner) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final float getDensityFactor() {
        switch (this.variant) {
            case 0:
                return ((AlignmentAwarePlaceable) this.owner).getDensityFactor();
            default:
                return ((ComposeOwnerView) this.owner).getDensity().getDensityFactor();
        }
    }

    @Override
    public final float getFontScaleFactor() {
        switch (this.variant) {
            case 0:
                return ((AlignmentAwarePlaceable) this.owner).getFontScaleFactor();
            default:
                return ((ComposeOwnerView) this.owner).getDensity().getFontScaleFactor();
        }
    }

    @Override
    public final LayoutDirectionKind getLayoutDirection() {
        switch (this.variant) {
            case 0:
                return ((AlignmentAwarePlaceable) this.owner).getLayoutDirection();
            default:
                return ((ComposeOwnerView) this.owner).getLayoutDirection();
        }
    }

    @Override
    public final int getWidthPx() {
        switch (this.variant) {
            case 0:
                return ((AlignmentAwarePlaceable) this.owner).getMeasuredWidthPx();
            default:
                // For the view owner, width is read from the root node's width field.
                return ((ComposeOwnerView) this.owner).getRoot().width;
        }
    }

    @Override
    public float resolveAlignmentLine(AlignmentLineKey line) {
        switch (this.variant) {
            case 0: {
                // A merger takes priority: it is called with this delegate and NaN, and its result
                // is returned without walking the chain or recording the line.
                kotlin.jvm.functions.Function2 calculateAlignmentLine = line.merger;
                float result = Float.NaN;
                if (calculateAlignmentLine != null) {
                    result = ((Number) calculateAlignmentLine.invoke(this, Float.NaN)).floatValue();
                } else {
                    AlignmentAwarePlaceable root = (AlignmentAwarePlaceable) this.owner;
                    // With skipAlignment set, NaN is returned and no read is recorded.
                    if (!root.skipAlignment) {
                        // Walk up the placeable chain until one provides a value for the line.
                        AlignmentAwarePlaceable next = root;
                        while (true) {
                            AlignmentValueMap values = next.alignmentValues;
                            float value = Float.NaN;
                            if (values != null) {
                                // Keys and values are parallel arrays. A missing key and a stored
                                // NaN both mean this placeable has no value, so the walk moves to
                                // the parent.
                                int index = kotlin.collections.ArraysKt.indexOf(values.keys, line);
                                if (index >= 0) {
                                    value = values.values[index];
                                }
                            }
                            if (!Float.isNaN(value)) {
                                // The placeable that supplied the value records that the root's
                                // layout owner read this line, before the value is converted.
                                next.recordAlignmentLine(root.getLayoutOwner(), line);
                                NodeCoordinates source = next.getCoordinates();
                                NodeCoordinates target = root.getCoordinates();
                                switch (line.axis) {
                                    case 0: {
                                        // For axis 0, the value goes in the low half of the packed
                                        // point and half of the source size's high component goes
                                        // in the high half. Only the low half of the mapped point
                                        // is returned. A high size component of 40 puts 20.0 in
                                        // the high half.
                                        long half = Float.floatToRawIntBits(((int) (source.getSizePacked() >> 32)) / 2.0f);
                                        return Float.intBitsToFloat((int) (target.localPositionOf(source, (Float.floatToRawIntBits(value) & 4294967295L) | (half << 32)) & 4294967295L));
                                    }
                                    default: {
                                        // Other axes swap the halves: the value goes high, half
                                        // the size's low component goes low, and the high half of
                                        // the mapped point is returned.
                                        float half = ((int) (source.getSizePacked() & 4294967295L)) / 2.0f;
                                        return Float.intBitsToFloat((int) (target.localPositionOf(source, (((long) Float.floatToRawIntBits(value)) << 32) | (4294967295L & Float.floatToRawIntBits(half))) >> 32));
                                    }
                                }
                            }
                            AlignmentAwarePlaceable parent = next.getParentPlaceable();
                            if (parent == null) {
                                // Reaching the top without a value still records the read, then
                                // returns NaN.
                                next.recordAlignmentLine(root.getLayoutOwner(), line);
                                return result;
                            }
                            next = parent;
                        }
                    }
                }
                return result;
            }
            default:
                return super.resolveAlignmentLine(line);
        }
    }
}
