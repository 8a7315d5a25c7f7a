/*
 * Stand-in for the bundled UI runtime's painter: what it paints, and its intrinsic size in px
 * packed as two floats (width in the upper 32 bits).
 */
package unnamed;

public final class ImagePainter {
    public final String name;
    private final long intrinsicSize;

    public ImagePainter(String name, long intrinsicSize) {
        this.name = name;
        this.intrinsicSize = intrinsicSize;
    }

    public long intrinsicSize() {
        return intrinsicSize;
    }

    @Override
    public String toString() {
        return name;
    }
}
