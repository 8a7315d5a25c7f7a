package unnamed;

/**
 * Repeats of one log message between two flushes: how many, and when the first and last came.
 */
public final class LogAggregate {
    public final LogLevel level;
    public final String tag;
    public final String message;
    public final long firstTime;
    public long lastTime;
    public int count = 1;

    public LogAggregate(LogLevel level, String tag, String message, long time) {
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.firstTime = time;
        this.lastTime = time;
    }
}
