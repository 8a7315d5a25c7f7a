package unnamed;

/**
 * The model's temporal input: up to six earlier frames, and two alternating pairs of buffers the
 * history is warped into (384 feature values and 12 size values per cell of the 96x32 grid), with
 * scratch space for warping one frame's sizes.
 */
public final class TemporalBuffer {
    public final int cellCount = 3072;
    public int writeSlot;
    public final float[][] embeddingBuffers = {new float[3072 * 384], new float[3072 * 384]};
    public final float[][] whBuffers = {new float[3072 * 12], new float[3072 * 12]};
    public final BoundedDeque<HistoryFrame> frames = new BoundedDeque<>();
    public final float[] whScratch = new float[3072 * 2];
    public final boolean[] validScratch = new boolean[3072];
}
