/*
 * Coroutine exception handler that, only on API levels 26 and 27, passes an exception to the
 * thread's uncaught-exception pre-handler, found through reflection. The lookup result, a public
 * static Method or null, is cached in _preHandler so later calls skip the lookup. On other API
 * levels handleException does nothing.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ThreadExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler
{
    // Holds this object until the lookup ran, then the found method or null.
    private volatile Object _preHandler = this;

    public ThreadExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public final void handleException(final CoroutineContext context, final Throwable exception) {
        final int sdk = Build.VERSION.SDK_INT;
        // Only API 26 and 27 need the thread's pre-handler called.
        if (26 <= sdk && sdk < 28) {
            final Object cached = _preHandler;
            Thread.UncaughtExceptionHandler handler = null;
            Method method;
            if (cached != this) {
                method = (Method) cached;
            }
            else {
                try {
                    // A null parameter list looks up the no-argument method. A failed lookup, or a
                    // method that isn't both public and static, is cached as null, so later calls
                    // skip the pre-handler without retrying.
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                }
                catch (Throwable ignored) {
                    method = null;
                }
                // Threads racing here may each run the lookup; the volatile write lets later
                // readers see one of the stored results.
                _preHandler = method;
            }
            Object preHandler;
            if (method != null) {
                preHandler = invokeStatic(method);
            }
            else {
                preHandler = null;
            }
            // A null return, or any object that isn't an UncaughtExceptionHandler, leaves handler
            // null, and the exception is not passed on.
            if (preHandler instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) preHandler;
            }
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }

    /** Invokes a static no-argument method; its checked exceptions propagate undeclared. */
    private static Object invokeStatic(final Method method) {
        try {
            return method.invoke(null);
        }
        catch (IllegalAccessException | InvocationTargetException e) {
            throw ThreadExceptionHandler.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased, so the compiler treats the throw as unchecked while the
        // original exception object is what propagates.
        throw (T) thrown;
    }
}
