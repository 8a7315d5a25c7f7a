/*
 * Stand-in for the bundled UI runtime's mutable int state: a write of a different value
 * schedules a new pass of the compositions, like MutableState.
 */
package unnamed;

public final class IntCell {
    private volatile int value;

    public IntCell(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    public void set(int newValue) {
        if (value != newValue) {
            value = newValue;
            Composition.invalidateAll();
        }
    }
}
