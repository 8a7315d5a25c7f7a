package unnamed;

import java.lang.reflect.InvocationTargetException;

/**
 * 协程异常处理元素：先把异常交给 Coroutines.annotateException，
 * 再转交 handlers 上下文里的异常处理器；没有处理器时原样抛出。
 */
public final class ExceptionRoutingContinuation extends ContextElementBase implements ExceptionHandler {
    public final OwnerScope owner;
    public final HandlerScope handlers;

    public ExceptionRoutingContinuation(OwnerScope owner, HandlerScope handlers) {
        super(ContextKeys.EXCEPTION_HANDLER);
        this.owner = owner;
        this.handlers = handlers;
    }

    @Override
    public final void onException(ExecutionContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        // Annotation runs first, so every handler sees the annotated exception.
        Coroutines.annotateException(exception, new ErrorCallback(7, owner, handlers));
        ContextKeys key = ContextKeys.EXCEPTION_HANDLER;
        ExceptionHandler parent = (ExceptionHandler) handlers.context.get(key);
        // Delegates to the handler found under EXCEPTION_HANDLER in handlers.context. If there is
        // none, the same throwable is rethrown, even a checked one.
        if (parent != null) parent.onException(context, exception);
        else throw sneakyThrow(exception);
    }

    /** 不声明地抛出受检异常。 */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
