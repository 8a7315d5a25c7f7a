package unnamed;

import java.lang.reflect.InvocationTargetException;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;

/**
 * 协程异常处理元素：先把异常交给 Coroutines.annotateException，
 * 再转交 handlers 上下文里的异常处理器；没有处理器时原样抛出。
 */
public final class ExceptionRoutingContinuation extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final CoroutineScope owner;
    public final CoroutineScope handlers;

    public ExceptionRoutingContinuation(CoroutineScope owner, CoroutineScope handlers) {
        super(CoroutineExceptionHandler.Key);
        this.owner = owner;
        this.handlers = handlers;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // Annotation runs first, so every handler sees the annotated exception.
        Coroutines.annotateException(exception, () -> "in " + owner + ", handled by " + handlers);
        CoroutineExceptionHandler handler = handlers.getCoroutineContext().get(CoroutineExceptionHandler.Key);
        // Delegates to the handler found under the exception-handler key in handlers' context. If there is
        // none, the same throwable is rethrown, even a checked one.
        if (handler != null) handler.handleException(context, exception);
        else throw sneakyThrow(exception);
    }

    /** 不声明地抛出受检异常。 */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
