package unnamed;

/**
 * Decode's reused heatmap probabilities: 11 channels for each of the 3072 grid cells.
 */
public final class HeatmapBuffer {
    public final float[] probabilities = new float[33792];

    /** mask is the decompiled default-argument mask: the buffer takes its default size. */
    public HeatmapBuffer(int mask) {
    }
}
