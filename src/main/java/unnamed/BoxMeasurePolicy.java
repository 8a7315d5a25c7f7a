/*
 * Works out the size of a box that stacks its children, and hands the measured children to
 * placement objects that also get this policy and its alignment. With no children the box takes
 * the minimum size of the incoming constraints. With one child the box is at least that minimum
 * and grows to fit the child. With several, a first pass measures the ordinary children and keeps
 * the largest width and height. A second pass then measures the children flagged to match the
 * parent against that final box size.
 */
package unnamed;

import java.util.List;

public final class BoxMeasurePolicy implements MeasurePolicy {
    public final Alignment alignment;
    /**
     * When true, children are measured with the incoming constraints as they are; when false they
     * get the reduced childConstraints built in measure.
     */
    public final boolean propagateMinConstraints;

    public BoxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        this.alignment = alignment;
        this.propagateMinConstraints = propagateMinConstraints;
    }

    /**
     * Returns the layout from measureScope.layout with the box size, an empty alignment-line map
     * and a placement object; measure is called once per child, except that match-parent children
     * are measured against the box size.
     */
    @Override
    public final LayoutResult measure(LayoutMeasureScope measureScope, List measurables, long constraints) {
        long childConstraints;
        int width;
        int height;
        MeasuredChild measured;
        java.util.Map emptyAlignmentLines = java.util.Collections.emptyMap();
        // An empty list still yields a layout, sized to the minimum, e.g. min 40x0 gives a 40x0
        // box.
        if (measurables.isEmpty()) {
            return measureScope.layout(ConstraintsValue.minWidthOf(constraints), ConstraintsValue.minHeightOf(constraints), emptyAlignmentLines, new SwitchingInvoker(6));
        }
        if (this.propagateMinConstraints) {
            childConstraints = constraints;
        } else {
            // without propagation the minimum size is not handed to the children
            childConstraints = constraints & ~0x1fffffffcL;
        }
        if (measurables.size() == 1) {
            MeasurableChild measurable = (MeasurableChild) measurables.get(0);
            Object parentData = measurable.getParentData();
            ChildLayoutData childData;
            if (parentData instanceof ChildLayoutData) {
                childData = (ChildLayoutData) parentData;
            } else {
                childData = null;
            }
            // A child without ChildLayoutData counts as an ordinary child, not one that matches
            // the parent.
            if (childData != null ? !childData.matchParentSize : true) {
                measured = measurable.measure(childConstraints);
                // Example: min width 100 and a child 60 wide give a 100-wide box; a child 150 wide
                // gives 150.
                width = Math.max(ConstraintsValue.minWidthOf(constraints), measured.width);
                height = Math.max(ConstraintsValue.minHeightOf(constraints), measured.height);
            } else {
                // A single match-parent child cannot affect the box size, so the box is the
                // minimum size and the child is forced to exactly that, e.g. min 120x80 measures
                // the child at exactly 120x80.
                width = ConstraintsValue.minWidthOf(constraints);
                height = ConstraintsValue.minHeightOf(constraints);
                int minWidth = ConstraintsValue.minWidthOf(constraints);
                int minHeight = ConstraintsValue.minHeightOf(constraints);
                // Both minimums are checked before they become exact constraints; a negative one
                // goes to RuntimeChecks.fail.
                if (((minHeight >= 0 ? 1 : 0) & (minWidth >= 0 ? 1 : 0)) == 0) {
                    RuntimeChecks.fail("width and height must be >= 0");
                }
                measured = measurable.measure(ConstraintsValue.createConstraints(minWidth, minWidth, minHeight, minHeight));
            }
            return measureScope.layout(width, height, emptyAlignmentLines, new SingleChildPlacement(measured, measurable, measureScope, width, height, this));
        }
        MeasuredChild[] placeables = new MeasuredChild[measurables.size()];
        // The running maximums are IntRef objects because the same objects are handed to
        // MultiChildPlacement, which then sees the final box size.
        kotlin.jvm.internal.Ref.IntRef maxWidth = new kotlin.jvm.internal.Ref.IntRef();
        maxWidth.element = ConstraintsValue.minWidthOf(constraints);
        kotlin.jvm.internal.Ref.IntRef maxHeight = new kotlin.jvm.internal.Ref.IntRef();
        maxHeight.element = ConstraintsValue.minHeightOf(constraints);
        int size = measurables.size();
        boolean hasMatchParentChild = false;
        // First pass: match-parent children are only flagged here and their placeables slots stay
        // null until the second pass.
        for (int index = 0; index < size; index++) {
            MeasurableChild measurable = (MeasurableChild) measurables.get(index);
            Object parentData = measurable.getParentData();
            ChildLayoutData childData;
            if (parentData instanceof ChildLayoutData) {
                childData = (ChildLayoutData) parentData;
            } else {
                childData = null;
            }
            if (childData != null ? !childData.matchParentSize : true) {
                MeasuredChild child = measurable.measure(childConstraints);
                placeables[index] = child;
                maxWidth.element = Math.max(maxWidth.element, child.width);
                maxHeight.element = Math.max(maxHeight.element, child.height);
            } else {
                hasMatchParentChild = true;
            }
        }
        if (hasMatchParentChild) {
            // children that match the parent size are measured once the box size is known
            int boxWidth = maxWidth.element;
            // If the running maximum is Integer.MAX_VALUE, the minimum becomes 0 so the child
            // isn't required to be that large; otherwise min equals max, e.g. a 200x120 box
            // measures the child at exactly 200x120.
            int boxMinWidth = boxWidth != Integer.MAX_VALUE ? boxWidth : 0;
            int boxHeight = maxHeight.element;
            // From here on, constraints holds the box-sized constraints; the original incoming constraints
            // are no longer used.
            constraints = ConstraintsValue.createConstraints(boxMinWidth, boxWidth, boxHeight != Integer.MAX_VALUE ? boxHeight : 0, boxHeight);
            int childCount = measurables.size();
            for (int index = 0; index < childCount; index++) {
                MeasurableChild measurable = (MeasurableChild) measurables.get(index);
                Object parentData = measurable.getParentData();
                ChildLayoutData childData = null;
                if (parentData instanceof ChildLayoutData) {
                    childData = (ChildLayoutData) parentData;
                }
                // Only the slots left empty in the first pass are filled, so each child is
                // measured exactly once.
                if (childData != null ? childData.matchParentSize : false) {
                    placeables[index] = measurable.measure(constraints);
                }
            }
        }
        // By now every placeables slot holds a measured child. Example: min 0x0 and children of
        // 50x30 and 80x20 give an 80x30 box.
        return measureScope.layout(maxWidth.element, maxHeight.element, emptyAlignmentLines, new MultiChildPlacement(placeables, measurables, measureScope, maxWidth, maxHeight, this, 0));
    }

    /**
     * Two policies are equal when their alignments are equal by equals and their
     * propagateMinConstraints flags match.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof BoxMeasurePolicy)) {
                return false;
            }
            BoxMeasurePolicy other = (BoxMeasurePolicy) obj;
            if (!this.alignment.equals(other.alignment) || this.propagateMinConstraints != other.propagateMinConstraints) {
                return false;
            }
        }
        return true;
    }

    /**
     * Built from the same two fields as equals, so equal policies hash alike.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.propagateMinConstraints) + (this.alignment.hashCode() * 31);
    }

    public final String toString() {
        return "BoxMeasurePolicy(alignment=" + this.alignment + ", propagateMinConstraints=" + this.propagateMinConstraints + ")";
    }
}
