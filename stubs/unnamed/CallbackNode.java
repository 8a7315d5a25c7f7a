/* Stand-in for the bundled UI runtime's modifier node that hands a value to a callback. */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class CallbackNode extends StateBase {
    public Function1 callback;
    public boolean isAttached;
    public Object lastValue;

    public CallbackNode(Function1 callback) {
        this.callback = callback;
    }
}
