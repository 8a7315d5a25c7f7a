package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A callback into the match engine, selected by kind. Kind 1 is the session's reset handler, run
 * after a match switch: it resets the engine's inference state.
 */
public final class EngineCallback implements Function0 {
    public final MatchEngine engine;
    public final int kind;

    public EngineCallback(MatchEngine engine, int kind) {
        this.engine = engine;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 1) {
            engine.reset();
        }
        return Unit.INSTANCE;
    }
}
