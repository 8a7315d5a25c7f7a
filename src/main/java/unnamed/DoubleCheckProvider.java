/*
 * Wraps a ValueProvider so that its value is computed under a lock on the first get and cached
 * afterwards. Later calls return the cached value from a volatile fast-path read. A synchronized
 * re-check guards the factory call, and the factory reference is dropped once a value is stored.
 */
package unnamed;

public final class DoubleCheckProvider implements ValueProvider {
    /**
     * This sentinel differs from any factory result, so even a null result counts as initialized
     * and is cached.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile ValueProvider factory;
    public volatile Object instance;

    public static ValueProvider of(ValueProvider delegate) {
        // An existing DoubleCheckProvider is returned as is, so repeated wrapping never nests
        // caches.
        if (delegate instanceof DoubleCheckProvider) {
            return delegate;
        }
        DoubleCheckProvider provider = new DoubleCheckProvider();
        provider.instance = UNINITIALIZED;
        provider.factory = delegate;
        return provider;
    }

    @Override
    public final Object get() {
        Object current = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (current != uninitialized) {
            return current;
        }
        // Create the value once; a re-entrant call must produce the same instance.
        synchronized (this) {
            Object result = this.instance;
            if (result == uninitialized) {
                result = this.factory.get();
                // A recursive get made from inside the factory may already have stored a value.
                // That value is accepted only if it is the very same object.
                Object latest = this.instance;
                if (latest != uninitialized) {
                    if (latest != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + latest + " & " + result + ". This is likely due to a circular dependency.");
                    }
                }
                this.instance = result;
                // The factory is never read again once instance holds a value. If the factory
                // throws, both fields stay unchanged and the next get retries.
                this.factory = null;
            }
            return result;
        }
    }
}
