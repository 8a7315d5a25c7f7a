package unnamed;

/**
 * Work that ClientLogger schedules on its scheduler. Kind 4 is the delayed flush: it lets the
 * next log schedule a flush again, then uploads what is pending.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final ClientLogger logger;
    public final String trigger;

    public DeferredTask(int kind, ClientLogger logger, String trigger) {
        this.kind = kind;
        this.logger = logger;
        this.trigger = trigger;
    }

    @Override
    public void run() {
        if (kind == 4) {
            ClientLogger.flushScheduled.set(false);
            ClientLogger.flushPending();
        }
    }
}
