/*
 * Stand-in for the camera library's function adapters (kinds 5, 6 and 8): apply the wrapped
 * function.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FunctionAdapter implements Function1<Object, Object> {
    public final int kind;
    public final Function1 function;

    public FunctionAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object invoke(Object input) {
        return function.invoke(input);
    }
}
