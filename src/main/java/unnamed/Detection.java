package unnamed;

/**
 * Plain immutable holder. The constructor stores the values as given, with no range checks.
 * A player detection (the 15-argument form, from the pose tracker's decode) carries corners: seven
 * boxes of four values (left, top, right, bottom) in the 96x32 grid, the last one the current box;
 * values is the same array, as the match screen reads it. keypoints are the cell's 11 heatmap
 * probabilities (9 front, 10 back), embedding its re-identification vector. The tracker sets
 * trackId, the slot tracker slot, classId (the slot, -1 for none) and highlighted (in a slot);
 * decode sets frameIndex, the centre, the cell and that cell's raw logits (cellValues).
 */
public final class Detection {
    public final int type;
    public final int index;
    public final float x;
    public final float y;
    public final float score;
    public final float[] corners;
    public final float[] values;
    public final DetectionSide side;
    public final float[] keypoints;
    public final float[] embedding;
    public Integer slot;
    public int trackId;
    public int classId;
    public int frameIndex;
    public Float slotMargin;
    public boolean highlighted;
    public float centerX;
    public float centerY;
    public int cellIndex;
    public float[] cellValues;

    public Detection(int type, int index, float x, float y, float score) {
        this.type = type;
        this.index = index;
        this.x = x;
        this.y = y;
        this.score = score;
        this.corners = new float[0];
        this.values = corners;
        this.side = null;
        this.keypoints = new float[0];
        this.embedding = null;
        this.trackId = -1;
        this.classId = -1;
        this.frameIndex = -1;
        this.cellIndex = -1;
    }

    public Detection(float[] corners, DetectionSide side, float[] keypoints, float score, float[] embedding, Integer slot,
            int trackId, int classId, int frameIndex, Float slotMargin, boolean highlighted, float centerX, float centerY,
            int cellIndex, float[] cellValues) {
        this.type = classId;
        this.index = trackId;
        this.x = centerX;
        this.y = centerY;
        this.score = score;
        this.corners = corners;
        this.values = corners;
        this.side = side;
        this.keypoints = keypoints;
        this.embedding = embedding;
        this.slot = slot;
        this.trackId = trackId;
        this.classId = classId;
        this.frameIndex = frameIndex;
        this.slotMargin = slotMargin;
        this.highlighted = highlighted;
        this.centerX = centerX;
        this.centerY = centerY;
        this.cellIndex = cellIndex;
        this.cellValues = cellValues;
    }

    /** A player detection as the screen shows it: its boxes, side, keypoints, score, track, class and highlight. */
    public Detection(float[] values, DetectionSide side, float[] keypoints, float score, int trackId, int classId,
            boolean highlighted) {
        this(values, side, keypoints, score, null, null, trackId, classId, -1, null, highlighted,
                values.length >= 4 ? (values[values.length - 4] + values[values.length - 2]) * 0.5f : 0.0f,
                values.length >= 4 ? (values[values.length - 3] + values[values.length - 1]) * 0.5f : 0.0f, -1, null);
    }
}
