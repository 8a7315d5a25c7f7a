package unnamed;

import kotlinx.coroutines.Job;

/**
 * The engine's frame upload: job is the running upload loop (SessionCoroutine kind 2), and
 * lastUploadMs the duration of the last successful POST /infer/frame, null before the first.
 */
public final class UploadWorker {
    public volatile Job job;
    public volatile Long lastUploadMs;
}
