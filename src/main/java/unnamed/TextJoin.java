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
}
