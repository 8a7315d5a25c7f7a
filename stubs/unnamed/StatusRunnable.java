/* Stand-in for the bundled font library's task that reports a failed request to its callback. */
package unnamed;

public final class StatusRunnable implements Runnable {
    private final int status;
    private final FontCallback callback;

    public StatusRunnable(int status, int kind, FontCallback callback) {
        this.status = status;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(status);
    }
}
