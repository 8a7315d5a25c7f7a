package unnamed;

/**
 * A Releasable whose dispose does nothing, for places that need a handle but have nothing to
 * release.
 */
public final class NoopReleasable implements Releasable {
    @Override
    public final void dispose() {
    }
}
