package unnamed;

/**
 * Plain immutable holder. The constructor stores the values as given, with no range checks.
 * A player detection carries values (its points in grid coordinates; the last four are the box:
 * left, top, right, bottom), the side it faces, its keypoint scores, the tracker's id, its class
 * and whether it is highlighted.
 */
public final class Detection {
    public final int type;
    public final int index;
    public final float x;
    public final float y;
    public final float score;
    public final float[] values;
    public final DetectionSide side;
    public final float[] keypoints;
    public final int trackId;
    public final int classId;
    public final boolean highlighted;

    public Detection(int type, int index, float x, float y, float score) {
        this.type = type;
        this.index = index;
        this.x = x;
        this.y = y;
        this.score = score;
        this.values = new float[0];
        this.side = null;
        this.keypoints = new float[0];
        this.trackId = -1;
        this.classId = -1;
        this.highlighted = false;
    }

    /** A player detection; type is its class, index its track id, and x/y the box centre. */
    public Detection(float[] values, DetectionSide side, float[] keypoints, float score, int trackId, int classId,
            boolean highlighted) {
        int n = values.length;
        this.type = classId;
        this.index = trackId;
        this.x = n >= 4 ? (values[n - 4] + values[n - 2]) * 0.5f : 0.0f;
        this.y = n >= 4 ? (values[n - 3] + values[n - 1]) * 0.5f : 0.0f;
        this.score = score;
        this.values = values;
        this.side = side;
        this.keypoints = keypoints;
        this.trackId = trackId;
        this.classId = classId;
        this.highlighted = highlighted;
    }
}
