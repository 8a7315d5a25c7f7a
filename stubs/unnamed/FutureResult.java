/*
 * Stand-in for the listenable future interface the camera library's futures implement.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface FutureResult {
    void addListener(Runnable listener, Executor executor);
}
