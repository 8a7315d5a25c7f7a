package unnamed;

/**
 * One player track of the ObjectTracker: its id (pid), side ("FRONT" or "BACK"), the last frame
 * it was detected in, its latest detection and re-identification feature, and the prototype slot
 * the slot tracker gave it (null for none) with the score margin between the side's two slots.
 */
public final class TrackedObject {
    public final int pid;
    public final String side;
    public int frame;
    public Detection detection;
    public Embedding feature;
    public int misses;
    public Integer slot;
    public Float margin;
    private float score;

    public TrackedObject(int pid, Detection detection, int frame) {
        this.pid = pid;
        this.side = detection.side.name();
        this.score = detection.score;
        update(detection, frame);
    }

    /**
     * The track's confidence: detection scores averaged so that each frame halves the weight of the
     * ones before, a missed frame counting as 0.
     */
    public float confidence() {
        return score;
    }

    /** The track was detected again in frame. */
    public void update(Detection detection, int frame) {
        this.score = (score + detection.score) * 0.5f;
        this.detection = detection;
        this.frame = frame;
        this.feature = new Embedding(detection.embedding);
        this.misses = 0;
        detection.trackId = pid;
        showSlot();
    }

    /** The track was not detected in a frame. */
    public void miss() {
        score *= 0.5f;
        misses++;
    }

    /** The slot tracker's verdict; the latest detection shows the slot as its class, highlighted. */
    public void assignSlot(Integer slot, Float margin) {
        this.slot = slot;
        this.margin = margin;
        showSlot();
    }

    private void showSlot() {
        detection.slot = slot;
        detection.slotMargin = margin;
        detection.classId = slot != null ? slot : -1;
        detection.highlighted = slot != null;
    }
}
