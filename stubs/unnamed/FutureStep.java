/*
 * Stand-in for the camera library's future-step lambdas: kind 3 applies the wrapped function;
 * kind 8 is the provider's init cleanup, which forgets a failed init future so the next call
 * starts over.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FutureStep implements Function1<Object, Object> {
    public final int kind;
    public final Object target;

    public FutureStep(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object input) {
        if (kind == 8) {
            ProviderHolder holder = (ProviderHolder) target;
            if (input instanceof Throwable) {
                synchronized (holder.lock) {
                    holder.initFuture = null;
                }
            }
            return kotlin.Unit.INSTANCE;
        }
        return ((Function1) target).invoke(input);
    }
}
