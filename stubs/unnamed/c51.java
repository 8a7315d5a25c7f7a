/* Stand-in for the bundled UI runtime's lookahead delegate of a layout modifier coordinator; it is not measured here. */
package unnamed;

public final class c51 extends LookaheadMeasureDelegate {
    public c51(qi1 coordinator) {
        super(coordinator);
    }

    @Override
    public MeasuredChild measure(long constraints) {
        setConstraints(constraints);
        return this;
    }

    @Override
    public int getLookaheadValue(AlignmentLineKey line) {
        int index = cachedAlignmentLines.c(line);
        return index >= 0 ? cachedAlignmentLines.c[index] : Integer.MIN_VALUE;
    }
}
