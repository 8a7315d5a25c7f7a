package unnamed;

/**
 * Tasks posted for later, by kind. Kind 27 runs 700 ms after a privacy page finished: the page is
 * shown even when the ready check never answered, unless it failed to load.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object owner;

    public DelayedTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (kind != 27) {
            throw new AssertionError(kind);
        }
        new SessionCallbackC(21, owner).invoke();
    }
}
