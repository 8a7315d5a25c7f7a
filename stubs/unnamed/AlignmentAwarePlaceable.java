/*
 * Stand-in for the bundled UI runtime's lookahead-capable placeable: a measured child that is its
 * own measure scope, with its alignment-line values and its measure result.
 */
package unnamed;

public abstract class AlignmentAwarePlaceable extends MeasuredChild implements LayoutMeasureScope {
    public AlignmentValueMap alignmentValues;
    public boolean skipAlignment;
    public boolean placingForAlignment;
    public LayoutResult measureResult;

    public abstract NodeCoordinates getCoordinates();

    public abstract LayoutNode getLayoutOwner();

    public AlignmentAwarePlaceable getParentPlaceable() {
        return null;
    }

    public int getMeasuredWidthPx() {
        return width;
    }

    /** Notes that owner read line from this placeable; lines are not tracked here. */
    public void recordAlignmentLine(LayoutNode owner, AlignmentLineKey line) {
    }

    public void setMeasureResult(LayoutResult result) {
        measureResult = result;
        width = result.width;
        height = result.height;
    }

    public abstract int getLookaheadValue(AlignmentLineKey line);
}
