/*
 * Measures one child and lays it out at the measured size, except during a lookahead pass when the
 * visible predicate rejects the state's current value: the reported size is then zero. The child
 * is still measured and placed through the same PlacementLambda in every case, so only the
 * reported size changes.
 */
package unnamed;

public final class ChildLayoutLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final kotlin.jvm.functions.Function1 visible;
    public final VisibilityState state;

    public ChildLayoutLambda(kotlin.jvm.functions.Function1 visible, VisibilityState state) {
        super(3);
        this.visible = visible;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scopeArg, Object measurableArg, Object constraintsArg) {
        LayoutMeasureScope scope = (LayoutMeasureScope) scopeArg;
        MeasuredChild placeable = ((MeasurableChild) measurableArg).measure(((ConstraintsValue) constraintsArg).packed);
        long size;
        if (scope.isLookingAhead()) {
            // While looking ahead, a hidden child reports a zero size.
            Object value = this.state.currentState.getValue();
            if (!(Boolean) this.visible.invoke(value)) {
                size = 0L;
            } else {
                // Width goes into the high 32 bits and height into the low 32; masking stops a
                // negative height from spilling into the high half. For example, 100 by 50 unpacks
                // back to 100 and 50 below.
                size = (((long) placeable.width) << 32) | (placeable.height & 4294967295L);
            }
        } else {
            size = (((long) placeable.width) << 32) | (placeable.height & 4294967295L);
        }
        return scope.layout((int) (size >> 32), (int) (size & 4294967295L), java.util.Collections.emptyMap(), new PlacementLambda(placeable, 1));
    }
}
