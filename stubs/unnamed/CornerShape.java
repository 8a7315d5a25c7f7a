/*
 * Stand-in for the bundled UI runtime's rounded-corner shape: one radius in dp for all corners.
 */
package unnamed;

public final class CornerShape implements ShapeType {
    public final float radius;

    public CornerShape(float radius) {
        this.radius = radius;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CornerShape && ((CornerShape) other).radius == radius;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(radius);
    }

    @Override
    public String toString() {
        return "RoundedCorner(" + radius + "dp)";
    }
}
