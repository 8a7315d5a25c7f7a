/*
 * Completes a FutureHandle's delegate future at most once, by value, exception or cancel. Each of
 * those three calls sets settled. When one succeeds, it drops the tag, resolver and fallback
 * references. finalize fails a still-pending future, and it completes the fallback with null if
 * nothing was ever settled.
 */
package unnamed;

public final class FutureCompleter {
    public boolean settled;
    public SettableResult fallbackFuture;
    public FutureHandle resolver;
    public Object tag;


    public void cancel() {
        // settled is set even when cancel fails or no resolver exists, which stops finalize from
        // completing the fallback later.
        this.settled = true;
        FutureHandle resolver = this.resolver;
        if (resolver != null && resolver.delegate.cancel(true)) {
            this.tag = null;
            this.resolver = null;
            this.fallbackFuture = null;
        }
    }

    @Override
    public final void finalize() {
        FutureHandle resolver = this.resolver;
        if (resolver != null && !resolver.delegate.isDone()) {
            resolver.setFailure(new CodedException("The completer object was garbage collected - this future would otherwise never complete. The tag was: " + this.tag, 2));
        }
        if (!this.settled) {
            SettableResult fallback = this.fallbackFuture;
            if (fallback != null) {
                fallback.setResult(null);
            }
        }
    }

    public boolean setValue(Object value) {
        boolean completed;
        this.settled = true;
        FutureHandle resolver = this.resolver;
        if (resolver != null) {
            // Null is stored as the NULL_VALUE sentinel, because a null stored value means "not
            // yet set" to the compare-and-swap.
            Object stored = value == null ? FutureState.NULL_VALUE : value;
            DelegateFuture future = resolver.delegate;
            // The swap succeeds only if no value is stored yet, so a second setValue returns false
            // and keeps the first result.
            if (FutureState.ATOMIC_HELPER.casValue(future, null, stored)) {
                FutureState.complete(future);
                completed = true;
            } else {
                completed = false;
            }
        } else {
            completed = false;
        }
        if (completed) {
            this.tag = null;
            this.resolver = null;
            this.fallbackFuture = null;
        }
        return completed;
    }

    public boolean setException(Throwable error) {
        this.settled = true;
        FutureHandle resolver = this.resolver;
        boolean completed = resolver != null ? resolver.delegate.setException(error) : false;
        if (completed) {
            this.tag = null;
            this.resolver = null;
            this.fallbackFuture = null;
        }
        return completed;
    }
}
