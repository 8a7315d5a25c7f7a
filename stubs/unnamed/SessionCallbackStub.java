/*
 * Stand-in for the Play delivery library's callback binder that the session service answers on:
 * it keeps the session, the completion to tell and which call it answers.
 */
package unnamed;

import android.os.Binder;

public final class SessionCallbackStub extends Binder {
    public final SessionService session;
    public final Completer completion;
    public final int kind;

    public SessionCallbackStub(SessionService session, Completer completion, int kind) {
        this.session = session;
        this.completion = completion;
        this.kind = kind;
    }
}
