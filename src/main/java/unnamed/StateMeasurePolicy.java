package unnamed;

import java.util.List;

/**
 * Runs the measure block on one of two paths and wraps the result in t51 together with the count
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
    public final LayoutResult measure(LayoutMeasureScope measureScope, List list, long j) {
        SubcomposeNodeState measureState = this.state;
        s51 scopeState = measureState.g;
        // The scope's layout direction, density and font scale are copied into scopeState
        // before either path runs.
        scopeState.a = measureScope.getLayoutDirection();
        scopeState.b = measureScope.getDensityFactor();
        scopeState.c = measureScope.getFontScaleFactor();
        // Each path has its own counter, c or d, zeroed right before the block runs so
        // measuredCount covers this pass only; the last t51 argument records the path, 1 or 0.
        if (measureScope.isLookingAhead() || measureState.a.lookaheadRoot == null) {
            measureState.c = 0;
            LayoutResult measureResult = (LayoutResult) this.measureBlock.invoke(scopeState, new ConstraintsValue(j));
            int measuredCount = measureState.c;
            return new t51(measureResult, measureState, measuredCount, measureResult, 1);
        }
        measureState.d = 0;
        LayoutResult measureResult = (LayoutResult) this.measureBlock.invoke(measureState.h, new ConstraintsValue(j));
        int measuredCount = measureState.d;
        return new t51(measureResult, measureState, measuredCount, measureResult, 0);
    }
}
