package unnamed;

/**
 * One reading of the frame pacer (RateLimiter.getStats): the share of frames to drop, the load
 * estimate, the thermal throttle, whether the rate is fixed, the thermal factor and label, the
 * dropped and kept frame counts, and the average frame time in ms over sampleCount samples.
 */
public final class RateStats {
    public final double rate;
    public final double load;
    public final double throttle;
    public final boolean fixed;
    public final double factor;
    public final String label;
    public final long dropCount;
    public final long keptCount;
    public final double average;
    public final int sampleCount;

    public RateStats(double rate, double load, double throttle, boolean fixed, double factor, String label, long dropCount,
            long keptCount, double average, int sampleCount) {
        this.rate = rate;
        this.load = load;
        this.throttle = throttle;
        this.fixed = fixed;
        this.factor = factor;
        this.label = label;
        this.dropCount = dropCount;
        this.keptCount = keptCount;
        this.average = average;
        this.sampleCount = sampleCount;
    }
}
