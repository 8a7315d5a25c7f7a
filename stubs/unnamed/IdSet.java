/*
 * Stand-in for the bundled UI runtime's snapshot id set: 64 ids from lowerBound in lowerSet, the
 * next 64 in upperSet, and the ids below lowerBound, ascending, in belowBound.
 */
package unnamed;

import java.util.Arrays;

public final class IdSet {
    public final long upperSet;
    public final long lowerSet;
    public final long lowerBound;
    public final long[] belowBound;

    public IdSet() {
        this(0L, 0L, 0L, null);
    }

    public IdSet(long upperSet, long lowerSet, long lowerBound, long[] belowBound) {
        this.upperSet = upperSet;
        this.lowerSet = lowerSet;
        this.lowerBound = lowerBound;
        this.belowBound = belowBound;
    }

    /** This set less id. */
    public IdSet without(long id) {
        long offset = id - lowerBound;
        if (offset >= 0 && offset < 64) {
            return new IdSet(upperSet, lowerSet & ~(1L << offset), lowerBound, belowBound);
        }
        if (offset >= 64 && offset < 128) {
            return new IdSet(upperSet & ~(1L << (offset - 64)), lowerSet, lowerBound, belowBound);
        }
        if (offset < 0 && belowBound != null) {
            int index = Arrays.binarySearch(belowBound, id);
            if (index >= 0) {
                long[] rest = new long[belowBound.length - 1];
                System.arraycopy(belowBound, 0, rest, 0, index);
                System.arraycopy(belowBound, index + 1, rest, index, rest.length - index);
                return new IdSet(upperSet, lowerSet, lowerBound, rest.length == 0 ? null : rest);
            }
        }
        return this;
    }
}
