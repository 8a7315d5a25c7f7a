/*
 * Stand-in for the UI runtime's Animatable as its run loop (PollingCoroutine) reads it: its type
 * converter (provider), its animation state, its target value and whether it is running.
 */
package unnamed;

public final class ScanViewModel {
    public Provider provider;
    public ScanState state;
    public MutableState output;
    public MutableState running;

    /** The type converter: the animation vector of a value. */
    public interface Provider {
        Object snapshot(Object value);
    }
}
