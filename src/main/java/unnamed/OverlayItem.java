package unnamed;

import android.graphics.RectF;

/**
 * One detection as the match screen draws it: its box in frame pixels, score, kind (9 for a
 * front side, 10 otherwise), up to 9 keypoint floats, tracking and class ids, the box centre and
 * whether it is highlighted.
 */
public final class OverlayItem {
    public final RectF rect;
    public final float score;
    public final int kind;
    public final float[] keypoints;
    public final int trackId;
    public final int classId;
    public final float centerX;
    public final float centerY;
    public final boolean highlighted;

    public OverlayItem(RectF rect, float score, int kind, float[] keypoints, int trackId, int classId, float centerX,
            float centerY, boolean highlighted) {
        this.rect = rect;
        this.score = score;
        this.kind = kind;
        this.keypoints = keypoints;
        this.trackId = trackId;
        this.classId = classId;
        this.centerX = centerX;
        this.centerY = centerY;
        this.highlighted = highlighted;
    }
}
