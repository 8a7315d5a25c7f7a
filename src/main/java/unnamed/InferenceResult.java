package unnamed;

/**
 * The model's outputs for one frame: heatmap logits (11 per cell), motion (14 per cell), sizes
 * (12 warped history values and the 2 current ones per cell), the current sizes, the
 * re-identification embeddings, the features and their last 64 values per cell (the next frame's
 * history), the run time, and the crop and masks of the input.
 */
public final class InferenceResult {
    public final float[] heatmap;
    public final float[] motion;
    public final float[] sizes;
    public final float[] currentSizes;
    public final float[] reid;
    public final float[] features;
    public final float[] featureTail;
    public final long inferenceMs;
    public final CropBox crop;
    public final boolean[] validMask;
    public final boolean[] insideMask;
    public final boolean invalid;

    public InferenceResult(float[] heatmap, float[] motion, float[] sizes, float[] currentSizes, float[] reid, float[] features,
            float[] featureTail, long inferenceMs, CropBox crop, boolean[] validMask, boolean[] insideMask, boolean invalid) {
        this.heatmap = heatmap;
        this.motion = motion;
        this.sizes = sizes;
        this.currentSizes = currentSizes;
        this.reid = reid;
        this.features = features;
        this.featureTail = featureTail;
        this.inferenceMs = inferenceMs;
        this.crop = crop;
        this.validMask = validMask;
        this.insideMask = insideMask;
        this.invalid = invalid;
    }
}
