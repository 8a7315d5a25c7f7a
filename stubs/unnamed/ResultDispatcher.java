/*
 * Stand-in for a bundled library's result dispatcher: delivers a value or an error under a key.
 */
package unnamed;

public interface ResultDispatcher {
    void dispatchValue(Object key, DispatchValue value);

    void dispatchError(Object key, DispatchError error);
}
