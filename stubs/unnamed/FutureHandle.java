/*
 * Stand-in for the concurrent-futures library's safe future: the delegate a completer sets, and
 * failing it.
 */
package unnamed;

public final class FutureHandle {
    public final DelegateFuture delegate = new DelegateFuture();

    public boolean setFailure(Throwable error) {
        return delegate.setException(error);
    }
}
