// Stand-in for the bundled Kotlin ranges class under its short name: h is coerceIn, J until.
package unnamed;

import kotlin.ranges.RangesKt;

public final class r4 {
    private r4() {
    }

    public static float h(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static Iterable<Integer> J(int start, int end) {
        return RangesKt.until(start, end);
    }
}
