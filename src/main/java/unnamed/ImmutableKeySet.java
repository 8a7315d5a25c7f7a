/*
 * A key view over an immutable map. Membership is answered by the map, iteration and array copies
 * go through a companion list, and the size is the map's entry count.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableKeySet extends ImmutableSetBase {

    public final transient ImmutableMapImpl map;

    public final transient ImmutableListImpl list;

    public ImmutableKeySet(ImmutableMapImpl map, ImmutableListImpl list) {
        this.map = map;
        this.list = list;
    }

    @Override
    public final int copyInto(Object[] array) {
        return this.list.copyInto(array);
    }

    @Override
    public final boolean contains(Object object) {
        // A key counts as present only when get returns non-null for it.
        return this.map.get(object) != null;
    }

    @Override
    public final Iterator iterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.entryCount;
    }
}
