/*
 * Stand-in for the bundled UI runtime's box layout policy.
 */
package unnamed;

public final class BoxUtils {
    private BoxUtils() {
    }

    public static MeasurePolicy boxPolicy(Alignment alignment, boolean propagateMinConstraints) {
        return new MeasurePolicy() {
            @Override
            public String toString() {
                return "Box(" + alignment + ")";
            }
        };
    }
}
