/*
 * Stand-in for the bundled UI runtime's mutable int state. It is backed by a MutableState, so a
 * write of a new value schedules a new pass like any other state.
 */
package unnamed;

public final class MutableIntState {
    private final MutableState state;

    public MutableIntState(int initial) {
        state = new MutableState(initial);
    }

    public int intValue() {
        return (Integer) state.getValue();
    }

    public void setIntValue(int value) {
        state.setValue(value);
    }
}
