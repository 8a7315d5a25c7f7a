package unnamed;

import java.util.List;

/**
 * What the pose tracker's crop follows between frames: the recent frames' detections, the recent
 * wanted changes of the crop height, the run of frames without detections, and the crop itself
 * (left, top, right, bottom in the 96x32 grid; the whole grid at first).
 */
public final class HistoryBuffers {
    public final BoundedDeque<List<Detection>> detectionHistory = new BoundedDeque<>();
    public final BoundedDeque<Float> scaleHistory = new BoundedDeque<>();
    public int missCount;
    public float[] crop = {0.0f, 0.0f, 96.0f, 32.0f};

    /** mask is the decompiled default-argument mask: every member takes its default. */
    public HistoryBuffers(int mask) {
    }
}
