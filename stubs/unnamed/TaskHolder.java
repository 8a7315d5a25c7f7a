/*
 * Stand-in for a bundled library's executor wrapper: whether it is active, and the executor it
 * forwards to.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskHolder {
    public volatile boolean active = true;
    public final Executor delegate;

    public TaskHolder(Executor delegate) {
        this.delegate = delegate;
    }
}
