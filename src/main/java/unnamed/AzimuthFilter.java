package unnamed;

/**
 * Smooths the camera's azimuth: each sample moves the mean direction (a unit vector, so 359 and 1
 * degrees average to 0) towards itself, by more the longer since the previous sample, with a time
 * constant of 500 ms. degrees is the smoothed azimuth in [0, 360), or NaN before the first sample.
 */
public final class AzimuthFilter {
    private static final double TIME_CONSTANT_MS = 500.0d;
    private double sin;
    private double cos;
    private long lastMs = -1L;
    public double degrees = Double.NaN;

    public synchronized void add(double deg, long ms) {
        double rad = Math.toRadians(deg);
        if (lastMs < 0L) {
            sin = Math.sin(rad);
            cos = Math.cos(rad);
        } else {
            double weight = 1.0d - Math.exp(-Math.max(0L, ms - lastMs) / TIME_CONSTANT_MS);
            sin += (Math.sin(rad) - sin) * weight;
            cos += (Math.cos(rad) - cos) * weight;
        }
        lastMs = ms;
        degrees = ((Math.toDegrees(Math.atan2(sin, cos)) % 360.0d) + 360.0d) % 360.0d;
    }
}
