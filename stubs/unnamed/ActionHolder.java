/*
 * Stand-in for the twin executor wrapper of TaskHolder: whether it is active, and the executor it
 * forwards to.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ActionHolder {
    public volatile boolean active = true;
    public final Executor delegate;

    public ActionHolder(Executor delegate) {
        this.delegate = delegate;
    }
}
