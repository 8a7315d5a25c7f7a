/* Stand-in for the bundled UI runtime's canvas: drawRect draws a rectangle. Nothing is drawn here. */
package unnamed;

public interface ComposeCanvas {
    default void drawRect(float left, float top, float right, float bottom, AndroidPaint paint) {
    }
}
