/*
 * Adapts a DefaultLifecycleObserver to annotation-based lifecycle callbacks: ON_START, ON_STOP and
 * ON_DESTROY are each handed to the presenter along with the owner that the lifecycle supplies.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public final class PresenterLifecycleObserver implements LifecycleObserver {
    public final LifecycleOwner owner;
    public final DefaultLifecycleObserver presenter;

    public PresenterLifecycleObserver(LifecycleOwner owner, DefaultLifecycleObserver presenter) {
        this.owner = owner;
        this.presenter = presenter;
    }

    /**
     * Only these three events are forwarded; create, resume and pause never reach the presenter
     * through this class.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        this.presenter.onDestroy(lifecycleOwner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner lifecycleOwner) {
        this.presenter.onStart(lifecycleOwner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner lifecycleOwner) {
        this.presenter.onStop(lifecycleOwner);
    }
}
