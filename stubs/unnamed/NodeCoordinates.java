/* Stand-in for the bundled UI runtime's layout coordinates. */
package unnamed;

public interface NodeCoordinates {
    long getSizePacked();

    /** The position, two floats packed, of a point of source in these coordinates. */
    long localPositionOf(NodeCoordinates source, long position);
}
