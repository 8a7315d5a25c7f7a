/*
 * Watches a lifecycle for a continuation and passes that continuation to he.j once the lifecycle
 * is destroyed, either already at construction or later.
 */
package unnamed;

public final class LifecycleContinuationObserver implements c71, w40 {
    public final p61 lifecycle;
    public final n40 continuation;

    public LifecycleContinuationObserver(p61 lifecycle, n40 continuation) {
        lifecycle.getClass();
        continuation.getClass();
        this.lifecycle = lifecycle;
        this.continuation = continuation;
        if (((h71) lifecycle).c == o61.DESTROYED) {
            he.j(continuation, null);
        }
    }

    @Override
    public final n40 e() {
        return this.continuation;
    }

    @Override
    public final void n(f71 source, n61 event) {
        p61 lifecycle = this.lifecycle;
        // States at or below DESTROYED trigger this; the observer removes itself through
        // lifecycle.b before calling he.j.
        if (((h71) lifecycle).c.compareTo(o61.DESTROYED) <= 0) {
            lifecycle.b(this);
            he.j(this.continuation, null);
        }
    }
}
