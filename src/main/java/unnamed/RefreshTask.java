package unnamed;

/**
 * The updater's refresh of one history (kind 3, the only kind): the frames labelled with the
 * prototype are corrected to the prototype's reviewed vector, normalised, on the slot tracker's
 * next frame.
 */
public final class RefreshTask implements Runnable {
    public final PrototypeUpdater updater;
    public final FrameSelection history;
    public final Prototype prototype;
    public final int kind;

    public RefreshTask(PrototypeUpdater updater, FrameSelection history, Prototype prototype, int kind) {
        this.updater = updater;
        this.history = history;
        this.prototype = prototype;
        this.kind = kind;
    }

    @Override
    public void run() {
        updater.queue.add(new RefreshRequest(history, prototype, VectorMath.normalize(prototype.features)));
    }
}
