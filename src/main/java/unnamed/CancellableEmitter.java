/*
 * Wraps another Emitter and forwards results to it until cancel is called; after that, emit drops
 * them.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CancellableEmitter implements Emitter {
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final Emitter delegate;


    public CancellableEmitter(Emitter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void emit(CaptureConfigHolder result) {
        // The flag is read once per call, so a cancel arriving after the check does not stop that
        // call.
        if (!this.cancelled.get()) {
            this.delegate.emit(result);
        }
    }

    public final void cancel() {
        this.cancelled.set(true);
    }
}
