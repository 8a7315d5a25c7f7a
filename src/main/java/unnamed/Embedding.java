package unnamed;

/**
 * A track's re-identification feature; values is null while none is known.
 */
public final class Embedding {
    public final float[] values;

    public Embedding(float[] values) {
        this.values = values;
    }
}
