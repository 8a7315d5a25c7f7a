// Stand-in for the bundled Kotlin map helper putAll of pairs, as the slot tracker calls it with ValuePair.
package unnamed;

import java.util.Map;

public final class MapHelper {
    private MapHelper() {
    }

    public static void putAll(Map map, ValuePair[] pairs) {
        for (ValuePair pair : pairs) {
            map.put(pair.first, pair.second);
        }
    }
}
