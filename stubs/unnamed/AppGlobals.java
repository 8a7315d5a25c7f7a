/*
 * Stand-in for a merged class of the bundled UI runtime; the callers take the rectangle shape
 * from it.
 */
package unnamed;

public final class AppGlobals {
    public static final ShapeType RECTANGLE = new ShapeType() {
        @Override
        public String toString() {
            return "Rectangle";
        }
    };

    private AppGlobals() {
    }
}
