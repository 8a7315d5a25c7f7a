/* Stand-in for the bundled UI runtime's integer offset helpers: areEqual compares two packed offsets. */
package unnamed;

public final class IntOffsets {
    private IntOffsets() {
    }

    public static boolean areEqual(long offset, long other) {
        return offset == other;
    }
}
