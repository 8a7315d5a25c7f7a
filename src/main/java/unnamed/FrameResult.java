package unnamed;

import java.util.ArrayList;

/**
 * One processed camera frame as the match screen shows it: the frame's index and size, its
 * detections (Detection, in grid coordinates), the crop the model saw, and the timings. latencyMs,
 * timestampMs and uploadMs are null when not measured for this frame.
 */
public final class FrameResult {
    public final int index;
    public final int width;
    public final int height;
    public final ArrayList detections;
    public final CropBox cropBox;
    public final Long latencyMs;
    public final Long timestampMs;
    public final long elapsedMs;
    public final Long uploadMs;

    public FrameResult(int index, int width, int height, ArrayList detections, CropBox cropBox, Long latencyMs,
            Long timestampMs, long elapsedMs, Long uploadMs) {
        this.index = index;
        this.width = width;
        this.height = height;
        this.detections = detections;
        this.cropBox = cropBox;
        this.latencyMs = latencyMs;
        this.timestampMs = timestampMs;
        this.elapsedMs = elapsedMs;
        this.uploadMs = uploadMs;
    }
}
