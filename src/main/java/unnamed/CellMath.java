package unnamed;

/**
 * Grid cell arithmetic of the pose tracker: a length in cells rounded up to whole cells.
 */
public final class CellMath {
    private CellMath() {
    }

    public static int toCellCount(float cells) {
        return (int) Math.ceil(cells);
    }
}
