package unnamed;

/**
 * Ends a login session whose login page has not shown in time, with the SDK's timeout result.
 */
public final class TimeoutTask implements Runnable {
    public final NumberAuthBridge bridge;
    public final long sessionId;

    public TimeoutTask(NumberAuthBridge bridge, long sessionId) {
        this.bridge = bridge;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        Long current = bridge.currentSession;
        if (current == null || current != sessionId) {
            return;
        }
        LoginSdkHelper.quitLogin();
        try {
            bridge.handleResult(sessionId, LoginSdkHelper.parseLoginResult("{\"code\":\"600015\"}", true));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
