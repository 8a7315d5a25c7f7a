// Stand-in for the bundled Kotlin IntRange as the slot tracker iterates it: the ints start until end.
package unnamed;

import java.util.Iterator;

public final class IntSpan implements Iterable<Integer> {
    public final int start;
    public final int end;

    public IntSpan(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntSpanIterator(start, end);
    }
}
