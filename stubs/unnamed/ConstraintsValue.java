/*
 * Stand-in for the bundled UI runtime's constraints, packed in one long: two bits of focus (always
 * 0 here), the minimum width (16 bits) and height (15 bits), then the maximum width and height
 * plus one in the same widths, where 0 means unbounded.
 */
package unnamed;

public final class ConstraintsValue {
    public final long packed;

    public ConstraintsValue(long packed) {
        this.packed = packed;
    }

    public static int minWidthOf(long constraints) {
        return (int) ((constraints >> 2) & 0xFFFF);
    }

    public static int minHeightOf(long constraints) {
        return (int) ((constraints >> 18) & 0x7FFF);
    }

    public static long createConstraints(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        long width = maxWidth == Integer.MAX_VALUE ? 0 : maxWidth + 1L;
        long height = maxHeight == Integer.MAX_VALUE ? 0 : maxHeight + 1L;
        return ((long) minWidth << 2) | ((long) minHeight << 18) | (width << 33) | (height << 49);
    }
}
