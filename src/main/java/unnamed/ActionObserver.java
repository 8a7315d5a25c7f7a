/*
 * Listener contract: handle receives controllable-insets events, and onReady is an optional no-op
 * hook.
 */
package unnamed;

import java.util.EventListener;

public interface ActionObserver extends EventListener {
    void handle(ControllableInsetsEvent event);

    default void onReady() {
    }
}
