// Stand-in for the bundled Kotlin IntProgression as the pose tracker uses it: ints first..last by step.
package unnamed;

public class IntSequence implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IntSequence(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public IntSequenceIterator iterator() {
        return new IntSequenceIterator(first, last, step);
    }
}
