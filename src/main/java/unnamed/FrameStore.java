package unnamed;

import android.content.Context;

/**
 * The person embedder (ml2/PersonEmbedder) that PoseTracker's tracker uses for re-identification.
 * Its model and runtime come with the [inference] issue; until then every embed call fails, and
 * callers (TaskRunnable case 13) take their no-embedding path.
 */
public final class FrameStore {
    public final Context context;

    public FrameStore(Context context) {
        this.context = context;
    }

    public Object embed(Frame frame) {
        throw new IllegalStateException("person2vec model not loaded");
    }
}
