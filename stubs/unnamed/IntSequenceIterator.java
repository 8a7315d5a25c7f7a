// Stand-in for the bundled Kotlin IntProgressionIterator; hasNext is also a field, as its callers read it.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntSequenceIterator implements Iterator<Integer> {
    private final int last;
    private final int step;
    private int next;
    public boolean hasNext;

    public IntSequenceIterator(int first, int last, int step) {
        this.last = last;
        this.step = step;
        this.next = first;
        this.hasNext = step > 0 ? first <= last : first >= last;
    }

    public int nextInt() {
        if (!hasNext) {
            throw new NoSuchElementException();
        }
        int value = next;
        // Ends only on an exact hit of last; IntSequence here, unlike Kotlin, leaves last
        // unrounded, so 0..5 by 2 runs past 5.
        if (value == last) {
            hasNext = false;
        } else {
            next += step;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
