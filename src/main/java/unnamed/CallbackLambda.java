package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * MatchActivity's handlers that do nothing on purpose, selected by kind: the pending dialog's
 * dismiss (7), the login card's disabled back handler (8) and the scrim's click, which is only
 * swallowed so nothing under the card reacts (9). As a one-argument callback, kind 22 is the debug
 * overlay's tab selection, which stores the chosen index in the captured IntCell; other kinds
 * ignore the argument.
 */
public final class CallbackLambda implements Function0<Object>, Function1<Object, Object> {
    public final int kind;
    public final Object captured;

    public CallbackLambda(int kind) {
        this(kind, null);
    }

    public CallbackLambda(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public Object invoke() {
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object arg) {
        if (kind == 22) {
            ((IntCell) captured).set((Integer) arg);
        }
        return kotlin.Unit.INSTANCE;
    }
}
