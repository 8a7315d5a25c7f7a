package unnamed;

public final class FailureResult extends Outcome {
    public final Throwable cause;

    public FailureResult(Throwable cause) {
        this.cause = cause;
    }

    /**
     * Includes only the cause's message, which can be null.
     */
    public final String toString() {
        return "FAILURE (" + this.cause.getMessage() + ")";
    }
}
