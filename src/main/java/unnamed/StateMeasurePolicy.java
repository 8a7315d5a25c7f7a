package unnamed;

import java.util.List;

/**
 * Runs the measure block on one of two paths and wraps the result in SubcomposeMeasureResult together with the count
 * that path recorded.
 */
public final class StateMeasurePolicy implements MeasurePolicy {
    public final SubcomposeNodeState state;
    public final kotlin.jvm.functions.Function2 measureBlock;

    public StateMeasurePolicy(SubcomposeNodeState measureState, kotlin.jvm.functions.Function2 measureBlock) {
        this.state = measureState;
        this.measureBlock = measureBlock;
    }

    @Override
    public final LayoutResult measure(LayoutMeasureScope measureScope, List measurables, long constraints) {
        SubcomposeNodeState measureState = this.state;
        SubcomposeScope scopeState = measureState.scope;
        // The scope's layout direction, density and font scale are copied into scopeState
        // before either path runs.
        scopeState.layoutDirection = measureScope.getLayoutDirection();
        scopeState.density = measureScope.getDensityFactor();
        scopeState.fontScale = measureScope.getFontScaleFactor();
        // Each path has its own counter, currentIndex or currentPostLookaheadIndex, zeroed right before the block runs so
        // measuredCount covers this pass only; the last SubcomposeMeasureResult argument records the path, 1 or 0.
        if (measureScope.isLookingAhead() || measureState.root.lookaheadRoot == null) {
            measureState.currentIndex = 0;
            LayoutResult measureResult = (LayoutResult) this.measureBlock.invoke(scopeState, new ConstraintsValue(constraints));
            int measuredCount = measureState.currentIndex;
            return new SubcomposeMeasureResult(measureResult, measureState, measuredCount, measureResult, 1);
        }
        measureState.currentPostLookaheadIndex = 0;
        LayoutResult measureResult = (LayoutResult) this.measureBlock.invoke(measureState.postLookaheadScope, new ConstraintsValue(constraints));
        int measuredCount = measureState.currentPostLookaheadIndex;
        return new SubcomposeMeasureResult(measureResult, measureState, measuredCount, measureResult, 0);
    }
}
