package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The click handler that drawDialogButton remembers: kind 1 runs the button's onClick.
 */
public final class ClickAction implements Function0<Object> {
    public final Function0 onClick;
    public final int kind;

    public ClickAction(Function0 onClick, int kind) {
        this.onClick = onClick;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 1) {
            onClick.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
