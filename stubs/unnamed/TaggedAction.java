/*
 * Stand-in for a merged lambda class of the UI runtime; kind 14 is the font loader's hook that
 * the runtime calls when the platform fonts change. There is nothing cached to drop here.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class TaggedAction implements Function0 {
    public final int kind;
    public final Object target;

    public TaggedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
