/*
 * Stand-in for the bundled UI runtime's shape factory.
 */
package unnamed;

public final class Shapes {
    private Shapes() {
    }

    public static CornerShape rounded(float radius) {
        return new CornerShape(radius);
    }
}
