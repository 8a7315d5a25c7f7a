/*
 * Stand-in for the emoji library's load callback that shuts its executor down once loading ends.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class LoadCallbackWrapper {
    public final LoaderCallback callback;
    public final ThreadPoolExecutor executor;

    public LoadCallbackWrapper(LoaderCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
