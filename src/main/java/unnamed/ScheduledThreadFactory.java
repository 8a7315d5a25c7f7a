package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Threads for the app's background schedulers; kind 0 is ClientLogger's upload thread, a daemon
 * so that it never keeps the process alive. Kind 1 is the font loader's thread.
 */
public final class ScheduledThreadFactory implements ThreadFactory {
    public final int kind;

    public ScheduledThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable task) {
        if (kind == 1) {
            return new Thread(task, "fonts-androidx");
        }
        Thread thread = new Thread(task, "ClientLogger");
        thread.setDaemon(true);
        return thread;
    }
}
