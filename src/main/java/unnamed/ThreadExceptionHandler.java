package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class ThreadExceptionHandler extends ContextElementBase implements ExceptionHandler
{
    // Holds this object until the lookup ran, then the found method or null.
    private volatile Object _preHandler = this;

    public ThreadExceptionHandler() {
        super(ContextKeys.exceptionHandlerKey);
    }

    @Override
    public final void handleException(final ExecutionContext context, final Throwable exception) throws IllegalAccessException, InvocationTargetException {
        final int sdk = Build.VERSION.SDK_INT;
        // Only API 26 and 27 need the thread's pre-handler called.
        if (26 <= sdk && sdk < 28) {
            final Object cached = _preHandler;
            Thread.UncaughtExceptionHandler handler = null;
            Method method;
            // The sentinel this means the lookup has not run. Concurrent first calls may each look
            // up, and both store the same outcome.
            if (cached != this) {
                method = (Method) cached;
            }
            else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
                    // Only a public static method is kept, since it is invoked with a null
                    // receiver.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                }
                catch (Throwable ignored) {
                    // Any failure, a missing method included, caches null, so the lookup is not
                    // retried.
                    method = null;
                }
                _preHandler = method;
            }
            Object preHandler;
            if (method != null) {
                // Exceptions from invoke propagate to the caller.
                preHandler = method.invoke(null, null);
            }
            else {
                preHandler = null;
            }
            // A null or non-handler result is ignored.
            if (preHandler instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) preHandler;
            }
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
