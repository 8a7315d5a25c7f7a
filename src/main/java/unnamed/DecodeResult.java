package unnamed;

import java.util.ArrayList;
import java.util.Map;

/**
 * What decode made of one frame, before the pipeline turns it into the screen's FrameResult: the
 * frame's index, its detections (grid coordinates, with track ids), the front and back heatmap
 * logits of the confident cells, the live tracks, each track's detection of this frame by track
 * id, the stage times (ms), the crop, whether the input was invalid, and the stage times in us.
 */
public final class DecodeResult {
    public final int frameId;
    public final ArrayList detections;
    public final MatchSessionStore attnFeatures;
    public final ArrayList tracks;
    public final Map detectionsByTrack;
    public final long preprocessMs;
    public final long inferenceMs;
    public final long decodeMs;
    public final long totalMs;
    public final CropBox crop;
    public final boolean invalid;
    public final TimingStats timing;

    public DecodeResult(int frameId, ArrayList detections, MatchSessionStore attnFeatures, ArrayList tracks,
            Map detectionsByTrack, long preprocessMs, long inferenceMs, long decodeMs, long totalMs, CropBox crop,
            boolean invalid, TimingStats timing) {
        this.frameId = frameId;
        this.detections = detections;
        this.attnFeatures = attnFeatures;
        this.tracks = tracks;
        this.detectionsByTrack = detectionsByTrack;
        this.preprocessMs = preprocessMs;
        this.inferenceMs = inferenceMs;
        this.decodeMs = decodeMs;
        this.totalMs = totalMs;
        this.crop = crop;
        this.invalid = invalid;
        this.timing = timing;
    }
}
