// Stand-in for the bundled Kotlin roundToInt: the nearest int, halves up; NaN is an error.
package unnamed;

import kotlin.math.MathKt;

public final class RoundUtils {
    private RoundUtils() {
    }

    public static int roundToInt(float value) {
        return MathKt.roundToInt(value);
    }
}
