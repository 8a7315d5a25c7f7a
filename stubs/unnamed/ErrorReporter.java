/*
 * Stand-in for a merged class of bundled library helpers that report an error: a logged
 * message, and the iterator's end.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String message) {
        android.util.Log.e("ErrorReporter", message);
    }

    /** An error with no message. */
    public static void report() {
        android.util.Log.e("ErrorReporter", "unexpected result");
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}
