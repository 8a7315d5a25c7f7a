package unnamed;

import android.content.Context;

/**
 * The person embedder (ml2/PersonEmbedder) that PoseTracker's tracker holds for re-identification.
 * No person2vec model is in the repository, so every embed call fails and callers (TaskRunnable
 * case 13) take their no-embedding path; the tracker takes its features from the pose model.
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
