package unnamed;

import java.util.List;

/**
 * Runs the measure block on one of two paths and wraps the result in t51 together with the count
 * that path recorded.
 */
public final class StateMeasurePolicy extends g51 {
    public final x51 state;
    public final yo0 measureBlock;

    public StateMeasurePolicy(x51 measureState, yo0 measureBlock) {
        this.state = measureState;
        this.measureBlock = measureBlock;
    }

    @Override
    public final vc1 e(wc1 measureScope, List list, long j) {
        x51 measureState = this.state;
        s51 scopeState = measureState.g;
        // The scope's layout direction and the b() and f() values are copied into scopeState
        // before either path runs.
        scopeState.a = measureScope.getLayoutDirection();
        scopeState.b = measureScope.b();
        scopeState.c = measureScope.f();
        // Each path has its own counter, c or d, zeroed right before the block runs so
        // measuredCount covers this pass only; the last t51 argument records the path, 1 or 0.
        if (measureScope.k() || measureState.a.i == null) {
            measureState.c = 0;
            vc1 measureResult = (vc1) this.measureBlock.invoke(scopeState, new i30(j));
            int measuredCount = measureState.c;
            return new t51(measureResult, measureState, measuredCount, measureResult, 1);
        }
        measureState.d = 0;
        vc1 measureResult = (vc1) this.measureBlock.invoke(measureState.h, new i30(j));
        int measuredCount = measureState.d;
        return new t51(measureResult, measureState, measuredCount, measureResult, 0);
    }
}
