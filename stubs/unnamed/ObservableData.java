/*
 * Stand-in for the lifecycle library's observable data: its value and version, the count of
 * active observers, and the dispatch of a newer value to an active observer.
 */
package unnamed;

public class ObservableData {
    public int activeCount;
    public boolean changingActiveState;
    public Object data;
    public int version = -1;

    public void dispatchValue(ObservedFlag observer) {
        if (observer.active && observer.lastVersion < version) {
            observer.lastVersion = version;
            observer.observer.accept(data);
        }
    }
}
