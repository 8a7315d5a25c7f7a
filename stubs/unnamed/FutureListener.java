/*
 * Stand-in for the camera library's future callback runnable (kind 0): when the future is done it
 * hands the callback the failure, or null on success.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FutureListener implements Runnable {
    public final int kind;
    public final ChainedFuture future;
    public final Function1 callback;

    public FutureListener(int kind, ChainedFuture future, Function1 callback) {
        this.kind = kind;
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.invoke(future.failure);
    }
}
