/*
 * Delays another timeline source by offsetNanos. The reported duration grows by the offset. Before
 * the offset, value and velocity stay at the initial ones. After it, the wrapped source is
 * evaluated at play time minus the offset. isFinished comes straight from the wrapped source.
 */
package unnamed;

public final class OffsetTimelineSource implements TimelineSource {
    public final long offsetNanos;
    public final TimelineSource source;

    public OffsetTimelineSource(TimelineSource source, long offset) {
        this.source = source;
        this.offsetNanos = offset;
    }

    @Override
    public long getDuration(TimelineValue initialValue, TimelineValue targetValue, TimelineValue initialVelocity
    ) {
        return this.source.getDuration(initialValue, targetValue, initialVelocity) + this.offsetNanos;
    }

    @Override
    public TimelineValue getVelocityFromNanos(long playTimeNanos, TimelineValue initialValue, TimelineValue targetValue,
                                  TimelineValue initialVelocity) {
        // Example: with an offset of 100 ns, play time 50 returns initialVelocity, and play time
        // 250 asks the source for its velocity at 150.
        return playTimeNanos < this.offsetNanos ? initialVelocity : this.source.getVelocityFromNanos(
                playTimeNanos - this.offsetNanos,
                initialValue, targetValue, initialVelocity);
    }

    @Override
    public TimelineValue getValueFromNanos(long playTimeNanos,
                                    TimelineValue initialValue, TimelineValue targetValue,
                                    TimelineValue initialVelocity) {
        return playTimeNanos < this.offsetNanos ? initialValue : this.source.getValueFromNanos(playTimeNanos - this.offsetNanos, initialValue,
                targetValue, initialVelocity);
    }

    @Override
    public boolean isFinished() {
        return this.source.isFinished();
    }

    @Override
    public boolean equals(Object other) {
        // Two wrappers are equal when offsets match and the wrapped sources are equal, and
        // hashCode mixes the same two fields.
        boolean equal = false;
        if (!(other instanceof OffsetTimelineSource)) {
            return false;
        }
        OffsetTimelineSource offsetTimelineSource = (OffsetTimelineSource) other;
        if (offsetTimelineSource.offsetNanos == this.offsetNanos &&
                java.util.Objects.equals(offsetTimelineSource.source, this.source)) {
            equal = true;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        return this.source.hashCode() * 31 + Long.hashCode(this.offsetNanos);
    }
}
