/*
 * Stand-in for the concurrent-futures library's resolvable future base: the value slot that is
 * set at most once (compare-and-set through ATOMIC_HELPER), NULL_VALUE for a null result, and
 * complete() which wakes the waiters.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class FutureState implements Future<Object> {
    public static final Object NULL_VALUE = new Object();
    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();
    private static final Object CANCELLED = new Object();

    public volatile Object value;

    public static final class AtomicHelper {
        public boolean casValue(FutureState future, Object expect, Object update) {
            synchronized (future) {
                if (future.value != expect) {
                    return false;
                }
                future.value = update;
                return true;
            }
        }
    }

    private static final class Failure {
        final Throwable cause;

        Failure(Throwable cause) {
            this.cause = cause;
        }
    }

    /**
     * Here this only wakes the threads waiting in get, whereas the library's complete also
     * releases its waiters and runs each listener given to addListener, which this stub lacks.
     */
    public static void complete(FutureState future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    public boolean setException(Throwable error) {
        if (ATOMIC_HELPER.casValue(this, null, new Failure(error))) {
            complete(this);
            return true;
        }
        return false;
    }

    /**
     * This stub ignores mayInterruptIfRunning, whereas the library calls interruptTask after a
     * successful cancel when it is true.
     */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (ATOMIC_HELPER.casValue(this, null, CANCELLED)) {
            complete(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean isCancelled() {
        return value == CANCELLED;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (value == null) {
            wait();
        }
        return outcome();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (value == null) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return outcome();
    }

    private Object outcome() throws ExecutionException {
        Object current = value;
        if (current == CANCELLED) {
            throw new CancellationException();
        }
        if (current instanceof Failure) {
            throw new ExecutionException(((Failure) current).cause);
        }
        return current == NULL_VALUE ? null : current;
    }
}
