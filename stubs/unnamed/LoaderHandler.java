/* Stand-in for the UI runtime's font loader's exception handler: a failed font load is dropped. */
package unnamed;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class LoaderHandler extends ContextElement {
    public LoaderHandler() {
        super(CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, error) -> kotlin.Unit.INSTANCE));
    }
}
