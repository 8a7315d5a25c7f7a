/*
 * Stand-in for the emoji library's font metadata loader: the executor it loads on, set under its
 * lock. Without a font provider, a load fails at once.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class FontMetadataLoader {
    public final Object lock = new Object();
    public Executor executor;

    public void load(LoadCallbackWrapper callback) {
        callback.callback.onFailed(new IllegalStateException("no emoji font provider"));
    }
}
