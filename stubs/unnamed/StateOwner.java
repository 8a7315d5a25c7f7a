/*
 * Stand-in for the bundled library class whose suspend state machine SuspendRestartContinuation
 * resumes: resumeWork runs the owner's work again with that continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface StateOwner {
    Object run(Object argument, Continuation<Object> continuation);

    static Object resumeWork(StateOwner owner, Object argument, Continuation<Object> continuation) {
        return owner.run(argument, continuation);
    }
}
