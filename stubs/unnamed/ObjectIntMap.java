/* Stand-in for the bundled UI runtime's object-to-int map of cached alignment lines: findKeyIndex(key) gives a key's index into values. */
package unnamed;

import java.util.ArrayList;

public final class ObjectIntMap {
    private final ArrayList<Object> keys = new ArrayList<>();
    public int[] values = new int[0];

    public int findKeyIndex(Object key) {
        return keys.indexOf(key);
    }

    public void set(int value, Object key) {
        int index = keys.indexOf(key);
        if (index < 0) {
            keys.add(key);
            values = java.util.Arrays.copyOf(values, keys.size());
            index = keys.size() - 1;
        }
        values[index] = value;
    }
}
