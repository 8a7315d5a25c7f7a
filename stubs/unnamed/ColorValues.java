/*
 * Stand-in for the bundled UI runtime's colour helpers. A colour is a long that holds the ARGB
 * value in its upper 32 bits; UNSPECIFIED is a value that no such colour takes.
 */
package unnamed;

public final class ColorValues {
    public static final long UNSPECIFIED = 16L;
    public static final long BLACK = 0xFF000000L << 32;
    public static final long WHITE = 0xFFFFFFFFL << 32;
    public static final long MAGENTA = 0xFFFF00FFL << 32;
    /** The disconnected banner's colour. */
    public static final long BANNER = 0xFFB3261EL << 32;

    private ColorValues() {
    }

    public static boolean areEqual(long color, long other) {
        return color == other;
    }

    /** color with its alpha replaced by alpha, from 0 to 1. */
    public static long withAlpha(long color, float alpha) {
        long argb = color >>> 32;
        long alphaByte = Math.round(Math.max(0.0f, Math.min(1.0f, alpha)) * 255.0f);
        return (alphaByte << 24 | argb & 0xFFFFFFL) << 32;
    }

    /** The colour as #AARRGGBB, as the dump prints it. */
    static String describe(long color) {
        return color == UNSPECIFIED ? "unspecified" : String.format("#%08X", (int) (color >>> 32));
    }
}
