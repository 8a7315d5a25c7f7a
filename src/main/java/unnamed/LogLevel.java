package unnamed;

/**
 * Level of a client log entry; label is the value written to the queue and sent to the log
 * backend.
 */
public enum LogLevel {
    WARN("warn"),
    ERROR("error");

    public final String label;

    LogLevel(String label) {
        this.label = label;
    }
}
