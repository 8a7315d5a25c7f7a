package unnamed;

/**
 * One snapshot of the figures that the debug overlay's stats tabs show: the frame rate and the
 * newest frame id, drops and gaps, timings, thermal throttling, GC and allocation, and the upload
 * connection with its queue. Shares are fractions from 0 to 1; a negative gcPauseShare means no
 * pause figure.
 */
public final class PerfStats {
    public final double fps;
    public final long frameId;
    public final double frameIntervalMs;
    public final FrameTiming timing;
    public final Long inferenceMs;
    /** Share of frames skipped on purpose to lower the load. */
    public final double loadShed;
    public final long droppedFrames;
    /** Frame ids up to frameId that never arrived. */
    public final long gapFrames;
    /** Empty when thermal throttling is off. */
    public final String thermalMode;
    public final double thermalDropShare;
    public final double gcThreadShare;
    public final double gcPauseShare;
    /** Allocation rate in MB/s. */
    public final double allocRate;
    public final String connection;
    public final long sentFrames;
    public final long sentBatches;
    public final long queueFull;
    public final long discarded;
    /** Upload rate in bytes per second. */
    public final double uploadRate;
    public final long uploadTotal;

    public PerfStats(double fps, long frameId, double frameIntervalMs, FrameTiming timing, Long inferenceMs, double loadShed,
            long droppedFrames, long gapFrames, String thermalMode, double thermalDropShare, double gcThreadShare,
            double gcPauseShare, double allocRate, String connection, long sentFrames, long sentBatches, long queueFull,
            long discarded, double uploadRate, long uploadTotal) {
        this.fps = fps;
        this.frameId = frameId;
        this.frameIntervalMs = frameIntervalMs;
        this.timing = timing;
        this.inferenceMs = inferenceMs;
        this.loadShed = loadShed;
        this.droppedFrames = droppedFrames;
        this.gapFrames = gapFrames;
        this.thermalMode = thermalMode;
        this.thermalDropShare = thermalDropShare;
        this.gcThreadShare = gcThreadShare;
        this.gcPauseShare = gcPauseShare;
        this.allocRate = allocRate;
        this.connection = connection;
        this.sentFrames = sentFrames;
        this.sentBatches = sentBatches;
        this.queueFull = queueFull;
        this.discarded = discarded;
        this.uploadRate = uploadRate;
        this.uploadTotal = uploadTotal;
    }

    /** Share of the frames up to frameId that never arrived; 0 before the first frame. */
    public double gapRatio() {
        return frameId < 0 ? 0.0 : (double) gapFrames / (frameId + 1);
    }
}
