/*
 * Stand-in for the bundled UI runtime's measure policy, which a node keeps. Nodes are not
 * measured here; a policy names the layout in the dump.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public interface MeasurePolicy {
    /** A policy of this stand-in takes the smallest size the constraints allow and places nothing. */
    default LayoutResult measure(LayoutMeasureScope scope, List measurables, long constraints) {
        return scope.layout(ConstraintsValue.minWidthOf(constraints), ConstraintsValue.minHeightOf(constraints), Collections.emptyMap(), null);
    }
}
