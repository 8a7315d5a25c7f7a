// Stand-in for the bundled Kotlin map helpers (mapCapacity, putAll of pairs, getValue) the slot tracker calls.
package unnamed;

import java.util.Map;
import java.util.NoSuchElementException;

public final class MapHelper {
    private MapHelper() {
    }

    /** A hash map's initial capacity that holds expected entries without growing. */
    public static int initialCapacity(int expected) {
        if (expected < 3) {
            return expected + 1;
        }
        return expected < (1 << 30) ? (int) (expected / 0.75F + 1.0F) : Integer.MAX_VALUE;
    }

    public static void putAll(Map map, ValuePair[] pairs) {
        for (ValuePair pair : pairs) {
            map.put(pair.first, pair.second);
        }
    }

    /** The key's value; a missing key is an error. */
    public static Object getValue(Object key, Map map) {
        Object value = map.get(key);
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }
}
