/* Stand-in for the bundled UI runtime's integer offset helpers: a compares two packed offsets. */
package unnamed;

public final class i01 {
    private i01() {
    }

    public static boolean a(long offset, long other) {
        return offset == other;
    }
}
