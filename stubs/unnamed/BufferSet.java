/*
 * Stand-in for a merged library class; TaskRunnable takes applyEntry from it, which copies one
 * map entry into a target.
 */
package unnamed;

import java.util.Map;

public class BufferSet {
    public void applyEntry(EntryTarget target, Map.Entry entry) {
        target.put(entry.getKey(), entry.getValue());
    }
}
