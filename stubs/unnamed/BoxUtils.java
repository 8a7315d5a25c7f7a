/*
 * Stand-in for the bundled UI runtime's box layout policy factory.
 */
package unnamed;

public final class BoxUtils {
    private BoxUtils() {
    }

    public static MeasurePolicy boxPolicy(Alignment alignment, boolean propagateMinConstraints) {
        return new BoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
