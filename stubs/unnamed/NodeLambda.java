/*
 * Stand-in for a merged lambda class of the UI runtime; kind 22 is a ripple's colour producer.
 * With no theme colour resolved here, it gives the unspecified colour (0).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class NodeLambda implements Function0 {
    public final int kind;
    public final Object target;

    public NodeLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        return 0L;
    }
}
