// Stand-in for the bundled Kotlin IntRange: the ints first..last (inclusive), by step.
package unnamed;

public final class IntRangeSeq extends IntSequence {
    public IntRangeSeq(int first, int last, int step) {
        super(first, last, step);
    }
}
