/*
 * Stand-in for the bundled UI runtime's colour helpers. A colour is a long that holds the ARGB
 * value in its upper 32 bits; UNSPECIFIED is a value that no such colour takes.
 */
package unnamed;

public final class ColorValues {
    public static final long UNSPECIFIED = 16L;

    private ColorValues() {
    }

    public static boolean areEqual(long color, long other) {
        return color == other;
    }

    /** The colour as #AARRGGBB, as the dump prints it. */
    static String describe(long color) {
        return color == UNSPECIFIED ? "unspecified" : String.format("#%08X", (int) (color >>> 32));
    }
}
