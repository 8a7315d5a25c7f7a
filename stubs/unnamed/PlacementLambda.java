/* Stand-in for the bundled UI runtime's placement block of one measured child; placing is not rebuilt. */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class PlacementLambda implements Function1<Object, Object> {
    public final MeasuredChild child;

    public PlacementLambda(MeasuredChild child, int kind) {
        this.child = child;
    }

    @Override
    public Object invoke(Object placementScope) {
        return kotlin.Unit.INSTANCE;
    }
}
