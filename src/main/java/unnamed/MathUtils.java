package unnamed;

/** Number helpers of the app. */
public final class MathUtils {
    private MathUtils() {
    }

    /** value limited to [min, max]. */
    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
