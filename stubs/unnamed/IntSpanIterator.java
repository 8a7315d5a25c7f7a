// Stand-in for the bundled Kotlin IntRange iterator behind IntSpan; hasMore is a field, as its callers read it.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntSpanIterator implements Iterator<Integer> {
    private final int end;
    private int next;
    public boolean hasMore;

    public IntSpanIterator(int start, int end) {
        this.end = end;
        this.next = start;
        this.hasMore = start < end;
    }

    public int nextInt() {
        if (!hasMore) {
            throw new NoSuchElementException();
        }
        int value = next++;
        hasMore = next < end;
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
