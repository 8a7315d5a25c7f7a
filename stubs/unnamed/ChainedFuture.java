/*
 * Stand-in for the camera library's chainable future: completes once with a value or a failure,
 * then runs its listeners on their executors. Wrapping another future follows its outcome.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ChainedFuture implements FutureResult {
    private final List<Runnable> pending = new ArrayList<>();
    public boolean done;
    public Object value;
    public Throwable failure;

    public ChainedFuture() {
    }

    public ChainedFuture(FutureResult source) {
        // Only a ChainedFuture source is accepted here; any other FutureResult fails this cast.
        ChainedFuture from = (ChainedFuture) source;
        from.addListener(() -> {
            if (from.failure != null) {
                fail(from.failure);
            } else {
                complete(from.value);
            }
        }, DirectExecutors.instance());
    }

    public static ChainedFuture immediate(Object value) {
        ChainedFuture future = new ChainedFuture();
        future.complete(value);
        return future;
    }

    public final void complete(Object result) {
        finish(result, null);
    }

    public final void fail(Throwable error) {
        finish(null, error);
    }

    private void finish(Object result, Throwable error) {
        List<Runnable> listeners;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            value = result;
            failure = error;
            listeners = new ArrayList<>(pending);
            pending.clear();
            notifyAll();
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                pending.add(task);
                return;
            }
        }
        task.run();
    }

    /** Waits for the outcome; a failure is thrown as an unchecked exception. */
    public final synchronized Object get() {
        // An interrupt does not end this wait, unlike Future.get, which throws
        // InterruptedException; the flag is set again once the outcome is in.
        boolean interrupted = false;
        while (!done) {
            try {
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        if (failure != null) {
            // Future.get would throw the checked ExecutionException here instead.
            throw new IllegalStateException(failure);
        }
        return value;
    }
}
