/* Stand-in for the bundled UI runtime's box placement block of several children; placing is not rebuilt. */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class MultiChildPlacement implements Function1<Object, Object> {
    public final MeasuredChild[] children;

    public MultiChildPlacement(MeasuredChild[] children, List measurables, LayoutMeasureScope scope, Ref.IntRef width, Ref.IntRef height, BoxMeasurePolicy policy, int kind) {
        this.children = children;
    }

    @Override
    public Object invoke(Object placementScope) {
        return kotlin.Unit.INSTANCE;
    }
}
