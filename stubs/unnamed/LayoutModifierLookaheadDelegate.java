/* Stand-in for the bundled UI runtime's lookahead delegate of a layout modifier coordinator; it is not measured here. */
package unnamed;

public final class LayoutModifierLookaheadDelegate extends LookaheadMeasureDelegate {
    public LayoutModifierLookaheadDelegate(NodeCoordinator coordinator) {
        super(coordinator);
    }

    @Override
    public MeasuredChild measure(long constraints) {
        setConstraints(constraints);
        return this;
    }

    @Override
    public int getLookaheadValue(AlignmentLineKey line) {
        int index = cachedAlignmentLines.findKeyIndex(line);
        return index >= 0 ? cachedAlignmentLines.values[index] : Integer.MIN_VALUE;
    }
}
