package unnamed;

/**
 * One earlier frame kept for the model's temporal input: its crop, its per-cell feature tail
 * (64 values per cell), which cells are valid, its size output (2 values per cell) and its heatmap
 * (decode keeps none).
 */
public final class HistoryFrame {
    public final CropBox crop;
    public final float[] embeddings;
    public final boolean[] valid;
    public final float[] sizes;
    public final float[] heatmap;

    public HistoryFrame(CropBox crop, float[] embeddings, boolean[] valid, float[] sizes, float[] heatmap) {
        this.crop = crop;
        this.embeddings = embeddings;
        this.valid = valid;
        this.sizes = sizes;
        this.heatmap = heatmap;
    }
}
