package unnamed;

import android.graphics.Bitmap;

/**
 * One frame made ready for the model: its crop, the 384x128x3 strip, the warped history (384
 * feature and 12 size values per cell), the cells every history frame covers, the cells whose
 * centres lie on the image, the frame's index, when preprocessing started (ms), how long it took,
 * the frame itself and the stage times.
 */
public final class PreprocessedInput {
    public final CropBox crop;
    public final float[] rgb;
    public final float[] historyEmbeddings;
    public final float[] historyWh;
    public final boolean[] validMask;
    public final boolean[] insideMask;
    public final int frameIndex;
    public final long startMs;
    public final long preprocessMs;
    public final Bitmap bitmap;
    public final TimingStats timing;

    public PreprocessedInput(CropBox crop, float[] rgb, float[] historyEmbeddings, float[] historyWh, boolean[] validMask,
            boolean[] insideMask, int frameIndex, long startMs, long preprocessMs, Bitmap bitmap, TimingStats timing) {
        this.crop = crop;
        this.rgb = rgb;
        this.historyEmbeddings = historyEmbeddings;
        this.historyWh = historyWh;
        this.validMask = validMask;
        this.insideMask = insideMask;
        this.frameIndex = frameIndex;
        this.startMs = startMs;
        this.preprocessMs = preprocessMs;
        this.bitmap = bitmap;
        this.timing = timing;
    }
}
