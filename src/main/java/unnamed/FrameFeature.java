package unnamed;

/**
 * One frame of a track's prototype history: its re-identification vector (features), an optional
 * second embedding that frame selection prefers for spreading its picks, and the prototype the
 * frame was labelled with when taken (null when none was known).
 */
public final class FrameFeature {
    public float[] features;
    public final float[] embedding;
    public final Prototype label;

    public FrameFeature(float[] features, float[] embedding, Prototype label) {
        this.features = features;
        this.embedding = embedding;
        this.label = label;
    }
}
