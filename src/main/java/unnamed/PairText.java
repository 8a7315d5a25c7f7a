package unnamed;

/**
 * Two numbers in one line of text: first, then second after their prefix and a separator, then a
 * suffix.
 */
public final class PairText {
    private PairText() {
    }

    public static String join(int first, int second, String prefix, String separator, String suffix) {
        return prefix + first + separator + second + suffix;
    }
}
