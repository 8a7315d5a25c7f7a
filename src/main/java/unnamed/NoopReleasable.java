package unnamed;

import kotlinx.coroutines.DisposableHandle;

/**
 * A DisposableHandle whose dispose does nothing, for places that need a handle but have nothing to
 * release.
 */
public final class NoopReleasable implements DisposableHandle {
    @Override
    public final void dispose() {
    }
}
