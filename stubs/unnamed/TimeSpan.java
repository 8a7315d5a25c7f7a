/* Stand-in for kotlin's Duration as the camera retry check reads it: a raw nanosecond value. */
package unnamed;

public final class TimeSpan {
    public final long rawValue;

    public TimeSpan(long rawValue) {
        this.rawValue = rawValue;
    }

    public static int compare(long a, long b) {
        return Long.compare(a, b);
    }
}
