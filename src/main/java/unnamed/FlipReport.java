package unnamed;

/**
 * The last left/right flip report the sync client passed on (StatusLambda kind 3): who sent it,
 * the flip (null when it carried none), the axis angle, and the wall-clock time it arrived.
 */
public final class FlipReport {
    public final String source;
    public final Boolean flip;
    public final Double axis;
    public final long atMs;

    public FlipReport(String source, Boolean flip, Double axis, long atMs) {
        this.source = source;
        this.flip = flip;
        this.axis = axis;
        this.atMs = atMs;
    }
}
