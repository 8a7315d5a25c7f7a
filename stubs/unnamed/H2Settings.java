/*
 * Stand-in for the bundled HTTP library's HTTP/2 settings: ten slots, bit i of setMask marks
 * slot i as set. Slot 7 is the initial window size, 65535 when unset.
 */
package unnamed;

public final class H2Settings {
    public int setMask;
    public final int[] values = new int[10];

    public H2Settings set(int id, int value) {
        if (id >= 0 && id < values.length) {
            setMask |= 1 << id;
            values[id] = value;
        }
        return this;
    }

    public int initialWindowSize() {
        return (setMask & (1 << 7)) != 0 ? values[7] : 65535;
    }
}
