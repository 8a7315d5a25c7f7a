package unnamed;

/**
 * Number helpers of the pose tracker and the frame pacer: clamping, an int range, and the heatmap
 * channels that hold logits to turn into probabilities (9 front, 10 back).
 */
public final class MathUtils {
    public static final int[] sigmoidChannels = {9, 10};

    private MathUtils() {
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(value, max));
    }

    /** The ints start until end (end excluded). */
    public static IntSequence until(int start, int end) {
        return new IntRangeSeq(start, end - 1, 1);
    }
}
