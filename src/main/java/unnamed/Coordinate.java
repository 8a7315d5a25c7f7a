/*
 * Immutable pair of x and y double coordinates, fixed at construction.
 */
package unnamed;

public final class Coordinate {
    public final double coordX;
    public final double coordY;

    public Coordinate(double coordX, double coordY) {
        this.coordX = coordX;
        this.coordY = coordY;
    }
}
