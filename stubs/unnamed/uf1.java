/* Stand-in for the bundled UI runtime's object-to-int map of cached alignment lines: c(key) gives a key's index into c. */
package unnamed;

import java.util.ArrayList;

public final class uf1 {
    private final ArrayList<Object> keys = new ArrayList<>();
    public int[] c = new int[0];

    public int c(Object key) {
        return keys.indexOf(key);
    }

    public void set(int value, Object key) {
        int index = keys.indexOf(key);
        if (index < 0) {
            keys.add(key);
            c = java.util.Arrays.copyOf(c, keys.size());
            index = keys.size() - 1;
        }
        c[index] = value;
    }
}
