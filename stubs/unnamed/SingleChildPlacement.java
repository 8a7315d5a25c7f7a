/* Stand-in for the bundled UI runtime's box placement block of one child; placing is not rebuilt. */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SingleChildPlacement implements Function1<Object, Object> {
    public final MeasuredChild child;

    public SingleChildPlacement(MeasuredChild child, MeasurableChild measurable, LayoutMeasureScope scope, int width, int height, BoxMeasurePolicy policy) {
        this.child = child;
    }

    @Override
    public Object invoke(Object placementScope) {
        return kotlin.Unit.INSTANCE;
    }
}
