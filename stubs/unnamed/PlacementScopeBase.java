/*
 * Stand-in for the bundled UI runtime's placement scope: the parent's density, direction and
 * width, and the calls that place a child. Children are not placed here.
 */
package unnamed;

public abstract class PlacementScopeBase implements DensityValue {
    public LayoutDirectionKind getLayoutDirection() {
        return LayoutDirectionKind.Ltr;
    }

    public int getWidthPx() {
        return 0;
    }

    /** Position of an alignment line in the placing parent; no line is known here. */
    public float resolveAlignmentLine(AlignmentLineKey line) {
        return Float.NaN;
    }

    public static void place(PlacementScopeBase scope, MeasuredChild child, int x, int y) {
    }

    public static void placeRelative(PlacementScopeBase scope, MeasuredChild child, int x, int y) {
    }

    public static void placeWithLayer(PlacementScopeBase scope, MeasuredChild child) {
    }
}
