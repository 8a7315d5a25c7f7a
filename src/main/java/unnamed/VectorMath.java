package unnamed;

/**
 * Vector helpers of the slot tracker: normalize gives a copy of unit length (a zero vector stays
 * zero).
 */
public final class VectorMath {
    private VectorMath() {
    }

    public static float[] normalize(float[] vector) {
        double sum = 0;
        for (float v : vector) {
            sum += v * v;
        }
        float norm = (float) Math.sqrt(sum);
        float[] unit = new float[vector.length];
        for (int i = 0; i < vector.length; i++) {
            unit[i] = norm > 0 ? vector[i] / norm : 0.0f;
        }
        return unit;
    }
}
