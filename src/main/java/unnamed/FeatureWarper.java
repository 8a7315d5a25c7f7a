package unnamed;

/**
 * Moves an earlier frame's per-cell values into the current crop's 96x32 grid. transform maps the
 * earlier grid onto the current one; each current cell takes the values of the earlier cell its
 * centre falls in (nearest cell), and a cell that falls outside the earlier grid gets zeros and is
 * marked invalid.
 */
public final class FeatureWarper {
    private FeatureWarper() {
    }

    /**
     * source holds channels values per earlier cell; cell c's values go to
     * target[c * targetStride + targetOffset ...], and valid[c] tells whether it had a source.
     */
    public static void warp(float[] source, int channels, AffineTransform transform, float[] target, int targetStride,
            int targetOffset, boolean[] valid) {
        for (int row = 0; row < 32; row++) {
            int sourceRow = (int) Math.floor((row + 0.5f - transform.transY) / transform.scaleY);
            for (int col = 0; col < 96; col++) {
                int sourceCol = (int) Math.floor((col + 0.5f - transform.transX) / transform.scaleX);
                int cell = row * 96 + col;
                int to = cell * targetStride + targetOffset;
                boolean inside = sourceRow >= 0 && sourceRow < 32 && sourceCol >= 0 && sourceCol < 96;
                valid[cell] = inside;
                if (inside) {
                    System.arraycopy(source, (sourceRow * 96 + sourceCol) * channels, target, to, channels);
                } else {
                    java.util.Arrays.fill(target, to, to + channels, 0.0f);
                }
            }
        }
    }
}
