package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives the SDK's results for one login session and hands them to the bridge on the main
 * thread, tagged with the session's id so that a late result of an old session is ignored.
 */
public final class SdkCallback implements Function1<Object, Object> {
    public final NumberAuthBridge bridge;
    public final long sessionId;

    public SdkCallback(NumberAuthBridge bridge, long sessionId) {
        this.bridge = bridge;
        this.sessionId = sessionId;
    }

    @Override
    public Object invoke(Object result) {
        bridge.handler.post(() -> {
            try {
                bridge.handleResult(sessionId, (AuthResult) result);
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        return Unit.INSTANCE;
    }
}
