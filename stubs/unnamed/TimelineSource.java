/* Stand-in for the bundled UI runtime's vectorized animation spec. */
package unnamed;

public interface TimelineSource {
    long getDuration(TimelineValue initialValue, TimelineValue targetValue, TimelineValue initialVelocity);

    TimelineValue getVelocityFromNanos(long playTimeNanos, TimelineValue initialValue, TimelineValue targetValue, TimelineValue initialVelocity);

    TimelineValue getValueFromNanos(long playTimeNanos, TimelineValue initialValue, TimelineValue targetValue, TimelineValue initialVelocity);

    boolean isFinished();
}
