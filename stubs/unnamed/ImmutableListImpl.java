/* Stand-in for the immutable-collections library's list: fixed items, copied out and iterated. */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public final class ImmutableListImpl {
    public final List<Object> items;

    public ImmutableListImpl(Object... items) {
        this.items = Collections.unmodifiableList(Arrays.asList(items.clone()));
    }

    public int copyInto(Object[] array) {
        for (int i = 0; i < items.size(); i++) {
            array[i] = items.get(i);
        }
        return items.size();
    }

    public ListIterator<Object> listIterator(int index) {
        return items.listIterator(index);
    }
}
