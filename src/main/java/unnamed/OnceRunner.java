/*
 * Guards a pending Triple of a direct Runnable, a fallback Runnable and a CancellationSignal, so
 * runOnce acts at most once. The first call claims the work under the lock and runs it outside the
 * lock; every later call returns at once.
 */
package unnamed;

import android.os.CancellationSignal;

import kotlin.Triple;

/**
 * 保证挂起的逻辑只执行一次；执行期间 running 为 true，结束后唤醒等待的线程。
 */
public final class OnceRunner {
    public boolean closed = false;
    public boolean running = false;
    public Triple pending;

    public final void runOnce() {
        Triple pending;
        synchronized (this) {
            if (this.closed) {
                return;
            }
            this.closed = true;
            this.running = true;
            pending = this.pending;
        }

        try {
            if (pending != null) {
                Runnable direct = (Runnable) pending.getFirst();
                CancellationSignal target = (CancellationSignal) pending.getThird();
                Runnable fallback = (Runnable) pending.getSecond();
                if (direct == null) {
                    // 没有直接的任务时先取消目标，再执行备用任务
                    target.cancel();
                    fallback.run();
                } else {
                    direct.run();
                }
            }
        } finally {
            // running is cleared in finally, so threads waiting on this monitor are woken even
            // when the task throws.
            synchronized (this) {
                this.running = false;
                this.notifyAll();
            }
        }
    }
}
