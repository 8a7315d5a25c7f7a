/*
 * Stand-in for the bundled UI runtime's packed size helpers.
 */
package unnamed;

public final class SizeValues {
    private SizeValues() {
    }

    public static boolean areEqual(long size, long other) {
        return size == other;
    }
}
