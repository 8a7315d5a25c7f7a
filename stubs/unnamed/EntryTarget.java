/*
 * Stand-in for a bundled library's map-like target that BufferSet copies entries into.
 */
package unnamed;

public interface EntryTarget {
    void put(Object key, Object value);
}
