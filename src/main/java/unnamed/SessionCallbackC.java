package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callbacks without arguments, by kind. Kind 21 is the privacy page's ready check answering on a
 * finished page: unless the page failed to load, its AuthWebViewClient's ready callback shows it.
 */
public final class SessionCallbackC implements Function0<Object> {
    public final int kind;
    public final Object owner;

    public SessionCallbackC(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        if (kind != 21) {
            throw new AssertionError(kind);
        }
        AuthWebViewClient client = (AuthWebViewClient) owner;
        if (!client.loadFailed) {
            client.readyCallback.invoke();
        }
        return Unit.INSTANCE;
    }
}
