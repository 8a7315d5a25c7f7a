/*
 * Stand-in for the bundled UI runtime's mutable state: a write of a different value made outside
 * a pass schedules a new pass of the compositions on the main looper. Reads are not tracked; every pass reads
 * every state again.
 */
package unnamed;

import java.util.Objects;

public final class MutableState implements State {
    private volatile Object value;

    public MutableState(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    public void setValue(Object newValue) {
        if (!Objects.equals(value, newValue)) {
            value = newValue;
            if (!Composition.composing || android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
                Composition.invalidateAll();
            }
        }
    }

    @Override
    public String toString() {
        return "MutableState(value=" + value + ")";
    }
}
