package unnamed;

/**
 * One line of the client log queue: time, level label, tag, message and an optional extra.
 */
public final class LogEntry {
    public final long time;
    public final String level;
    public final String tag;
    public final String message;
    public final String extra;

    public LogEntry(long time, String level, String tag, String message, String extra) {
        this.time = time;
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.extra = extra;
    }
}
