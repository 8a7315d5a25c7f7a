/*
 * Stand-in for the activity library's menu host helper: the menu providers in effect, the task
 * run when they change, and the removal of a provider.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackRegistry {
    public final CopyOnWriteArrayList callbacks = new CopyOnWriteArrayList();
    public final Runnable onChanged;

    public CallbackRegistry(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    public void removeCallback(RegisteredCallback callback) {
        callbacks.remove(callback);
        onChanged.run();
    }
}
