/*
 * Stand-in for the bundled Kotlin ArrayDeque as the pose tracker uses it: a double-ended queue
 * whose element count is the field size.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;

public final class BoundedDeque<T> implements Iterable<T> {
    private final ArrayDeque<T> items = new ArrayDeque<>();
    public int size;

    public void addLast(T item) {
        items.addLast(item);
        size = items.size();
    }

    public T removeFirst() {
        T item = items.removeFirst();
        size = items.size();
        return item;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public void clear() {
        items.clear();
        size = 0;
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
