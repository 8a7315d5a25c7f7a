package unnamed;

public interface ActionObserver extends ViewObserver {
    void handle(ControllableInsetsEvent event);

    /**
     * A no-op by default, so implementers need only handle().
     */
    default void onReady() {
    }
}
