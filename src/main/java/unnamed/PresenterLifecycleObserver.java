package unnamed;

/**
 * Forwards the start, stop and destroy events to the presenter. The owner passed in with the event
 * is used, not the stored owner field.
 */
public final class PresenterLifecycleObserver implements e71 {
    public final f71 owner;
    public final v61 presenter;

    public PresenterLifecycleObserver(f71 owner, v61 presenter) {
        this.owner = owner;
        this.presenter = presenter;
    }

    @il1(n61.ON_DESTROY)
    public void onDestroy(f71 lifecycleOwner) {
        this.presenter.l(lifecycleOwner);
    }

    @il1(n61.ON_START)
    public void onStart(f71 lifecycleOwner) {
        this.presenter.g(lifecycleOwner);
    }

    @il1(n61.ON_STOP)
    public void onStop(f71 lifecycleOwner) {
        this.presenter.h(lifecycleOwner);
    }
}
