/* Stand-in for the bundled UI runtime's draw scope: its size (two floats packed), dp to px, and shape drawing. Nothing is drawn here. */
package unnamed;

public interface DrawingScope {
    long getSize();

    float toPx(float dp);

    default void drawShape(long color, long topLeft, long size, StrokeStyle style) {
    }
}
