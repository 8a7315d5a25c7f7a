/* Stand-in for the UI runtime's layout constraints packed in a long: equal when the longs are. */
package unnamed;

public final class PackedConstraints {
    private PackedConstraints() {
    }

    public static boolean areEqual(long first, long second) {
        return first == second;
    }
}
