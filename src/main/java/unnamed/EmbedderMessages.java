package unnamed;

/**
 * Log messages of the person embedder (ml2/PersonEmbedder).
 */
public final class EmbedderMessages {
    /** A frame could not be embedded; the caller goes on without an embedding for it. */
    public static final Status embedFailure = new Status(5, "person2vec 特征提取失败，本帧不带特征");

    private EmbedderMessages() {
    }
}
