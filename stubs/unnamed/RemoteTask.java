/*
 * Stand-in for the Play delivery library's task that calls its remote service once bound:
 * execute makes the call; the completion is told the outcome.
 */
package unnamed;

public abstract class RemoteTask implements Runnable {
    public final Completer completion;

    public RemoteTask(Completer completion) {
        this.completion = completion;
    }

    public abstract void execute();

    @Override
    public final void run() {
        execute();
    }
}
