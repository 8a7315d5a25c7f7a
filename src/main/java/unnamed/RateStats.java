package unnamed;

/**
 * The frame pacer's figures: the share of frames to drop, the share the frame times call for
 * (load), the thermal throttle, whether the share is fixed (PACER_RHO), the thermal factor and
 * label, the frames dropped and kept, and the mean frame time (ms) over the samples.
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
