/* Stand-in for the bundled UI runtime's subcompose measure result: the block's result with the count of slots it measured. */
package unnamed;

public final class SubcomposeMeasureResult extends LayoutResult {
    public final SubcomposeNodeState state;
    public final int measuredCount;
    public final int lookahead;

    public SubcomposeMeasureResult(LayoutResult result, SubcomposeNodeState state, int measuredCount, LayoutResult same, int lookahead) {
        super(result.width, result.height, result.alignmentLines, result.placement);
        this.state = state;
        this.measuredCount = measuredCount;
        this.lookahead = lookahead;
    }
}
