package unnamed;

/**
 * A fixed log message with the Android log priority it is written at (5 WARN, 6 ERROR).
 */
public final class Status {
    public final int priority;
    public final String message;

    public Status(int priority, String message) {
        this.priority = priority;
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
