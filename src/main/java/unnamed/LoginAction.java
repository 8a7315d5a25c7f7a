package unnamed;

import kotlin.jvm.functions.Function0;

import top.evdetor.app.MatchActivity;

/**
 * The login card's buttons: mode 0 approves the request, mode 1 rejects it; neither is
 * automatic.
 */
public final class LoginAction implements Function0<Object> {
    public final MatchActivity activity;
    public final LoginRequest request;
    public final int mode;

    public LoginAction(MatchActivity activity, LoginRequest request, int mode) {
        this.activity = activity;
        this.request = request;
        this.mode = mode;
    }

    @Override
    public Object invoke() {
        activity.respondToLoginRequest(request, mode == 0, false);
        return kotlin.Unit.INSTANCE;
    }
}
