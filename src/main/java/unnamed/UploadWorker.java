package unnamed;

import kotlinx.coroutines.Job;

/**
 * The engine's frame upload: job is the running upload loop (SessionCoroutine kind 2),
 * lastUploadMs the duration of the last successful POST /infer/frame, null before the first, and
 * the frames and bytes those posts sent.
 */
public final class UploadWorker {
    public volatile Job job;
    public volatile Long lastUploadMs;
    public volatile long sentFrames;
    public volatile long sentBytes;

    public synchronized void sent(int bytes) {
        sentFrames++;
        sentBytes += bytes;
    }
}
