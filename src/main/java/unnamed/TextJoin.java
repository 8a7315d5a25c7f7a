package unnamed;

/**
 * Shared string building of the app's messages: a number between a prefix and a suffix, and the
 * end of a builder with two more parts.
 */
public final class TextJoin {
    private TextJoin() {
    }

    public static String wrap(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String finish(StringBuilder builder, String middle, String last) {
        return builder.append(middle).append(last).toString();
    }

    public static String join(String first, String middle, String last) {
        return first + middle + last;
    }

    /** Two numbers, each after its own prefix. */
    public static String withCounts(String firstPrefix, String secondPrefix, int first, int second) {
        return firstPrefix + first + secondPrefix + second;
    }

    /** Two numbers between three parts. */
    public static String between(int first, int second, String prefix, String middle, String suffix) {
        return prefix + first + middle + second + suffix;
    }

    /** A number after a prefix. */
    public static String suffixed(int value, String prefix) {
        return prefix + value;
    }
}
