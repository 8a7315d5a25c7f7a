package unnamed;

import kotlin.Result;

/**
 * Helpers for values that are either a result or a caught failure.
 */
public final class Results {
    private Results() {
    }

    /** The failure's exception, or null when value is not a failure. */
    public static Throwable exceptionOrNull(Object value) {
        return value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
    }
}
