package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Corrects prototype histories: refresh tasks, run by the configured callback on any thread, queue
 * their corrections, and the slot tracker applies the queue at the start of each frame.
 */
public final class PrototypeUpdater {
    public final ConcurrentLinkedQueue<RefreshRequest> queue = new ConcurrentLinkedQueue<>();
    public final RefreshCallback callback;

    public PrototypeUpdater(SlotConfig config) {
        this.callback = config.callback;
    }
}
