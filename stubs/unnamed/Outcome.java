/*
 * Stand-in for the bundled library base class of an operation's outcome; FailureResult is its
 * failure case. The obfuscated class also holds kotlin's coerceIn (clamp).
 */
package unnamed;

public abstract class Outcome {
    /** Kotlin's coerceIn, merged into this class: value kept within min..max. */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
