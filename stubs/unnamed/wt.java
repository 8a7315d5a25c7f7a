/* Stand-in for the bundled UI runtime's canvas: m draws a rectangle. Nothing is drawn here. */
package unnamed;

public interface wt {
    default void m(float left, float top, float right, float bottom, x9 paint) {
    }
}
