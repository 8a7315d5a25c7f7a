package unnamed;

/**
 * Timings of one pass of the frame pipeline in microseconds: the interval since the previous
 * frame, the wait before it ran, and its pre-processing, post-processing and run times.
 */
public final class FrameTiming {
    public final long intervalUs;
    public final long waitUs;
    public final long preUs;
    public final long postUs;
    public final long runUs;

    public FrameTiming(long intervalUs, long waitUs, long preUs, long postUs, long runUs) {
        this.intervalUs = intervalUs;
        this.waitUs = waitUs;
        this.preUs = preUs;
        this.postUs = postUs;
        this.runUs = runUs;
    }
}
