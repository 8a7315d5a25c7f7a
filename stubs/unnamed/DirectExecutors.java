/*
 * Stand-in for the camera library's direct executor: runs each task at once on the caller's
 * thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DirectExecutors implements Executor {
    private static final DirectExecutors INSTANCE = new DirectExecutors();

    public static DirectExecutors instance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
