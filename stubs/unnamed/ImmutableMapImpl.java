/* Stand-in for the immutable-collections library's map: a fixed table of entries and its size. */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ImmutableMapImpl {
    public final Map<Object, Object> entries;
    public final int entryCount;

    public ImmutableMapImpl(Map<Object, Object> entries) {
        this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
        this.entryCount = this.entries.size();
    }

    public Object get(Object key) {
        return entries.get(key);
    }
}
