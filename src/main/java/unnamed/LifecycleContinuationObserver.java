/*
 * Watches a lifecycle for a continuation and resumes that continuation once the lifecycle
 * is destroyed, either already at construction or later.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.Continuation;

public final class LifecycleContinuationObserver implements LifecycleEventObserver, ContinuationOwner {
    public final Lifecycle lifecycle;
    public final Continuation continuation;

    public LifecycleContinuationObserver(Lifecycle lifecycle, Continuation continuation) {
        lifecycle.getClass();
        continuation.getClass();
        this.lifecycle = lifecycle;
        this.continuation = continuation;
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            continuation.resumeWith(null);
        }
    }

    @Override
    public final Continuation getContinuation() {
        return this.continuation;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Lifecycle lifecycle = this.lifecycle;
        // States at or below DESTROYED trigger this; the observer removes itself through
        // removeObserver before resuming.
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.DESTROYED) <= 0) {
            lifecycle.removeObserver(this);
            this.continuation.resumeWith(null);
        }
    }
}
