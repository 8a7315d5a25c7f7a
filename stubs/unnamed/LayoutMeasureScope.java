/* Stand-in for the bundled UI runtime's measure scope: a measured layout's result is made here. */
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public interface LayoutMeasureScope extends DensityValue {
    default boolean isLookingAhead() {
        return false;
    }

    default LayoutDirectionKind getLayoutDirection() {
        return LayoutDirectionKind.Ltr;
    }

    default LayoutResult layout(int width, int height, Map alignmentLines, Function1 placement) {
        return new LayoutResult(width, height, alignmentLines, placement);
    }
}
