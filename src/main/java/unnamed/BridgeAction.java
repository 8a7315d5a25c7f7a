package unnamed;

import android.app.Activity;
import android.util.Log;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page call of NumberAuthBridge, run on the main thread. Kind 0 cancels the current login,
 * kind 1 starts one and kind 2 prefetches the phone number so that a later login opens faster.
 * A login gets a new session id; the SDK's results for it come back through an SdkCallback, and
 * a TimeoutTask ends it if the login page has not shown within 10 s.
 */
public final class BridgeAction implements Runnable {
    /** How long the SDK may take for a token or a prefetch. */
    static final int SDK_TIMEOUT_MS = 5000;
    /** How long a login may wait for its page to show. */
    static final long SHOW_TIMEOUT_MS = 10000L;

    public final NumberAuthBridge bridge;
    public final int kind;

    public BridgeAction(NumberAuthBridge bridge, int kind) {
        this.bridge = bridge;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            bridge.resetSession();
            LoginSdkHelper.quitLogin();
            return;
        }
        String eventName = kind == 1 ? "login" : "prefetch";
        if (!bridge.checkAllowed(eventName)) {
            return;
        }
        Activity activity = (Activity) bridge.activityProvider.invoke();
        long sessionId = ++bridge.sessionCounter;
        SdkCallback callback = new SdkCallback(bridge, sessionId);
        try {
            if (activity == null || !LoginSdkHelper.initialize(activity, AuthUiParams.current, callback)) {
                bridge.dispatchEvent(NumberAuthBridge.eventJson("error").put("code", "init_failed").put("message", "一键登录暂不可用，请改用验证码登录"));
                return;
            }
            Object helper = LoginSdkHelper.authHelper;
            if (kind == 2) {
                Object listener = Proxy.newProxyInstance(PreLoginResultListener.class.getClassLoader(),
                        new Class[]{PreLoginResultListener.class}, (proxy, method, args) -> {
                            Log.i("NumberAuthBridge", "预取号回调 " + method.getName());
                            return null;
                        });
                Method accelerate = LoginSdkHelper.findMethod(2, helper.getClass(), "accelerateLoginPage");
                if (accelerate != null) {
                    accelerate.invoke(helper, SDK_TIMEOUT_MS, listener);
                }
                return;
            }
            bridge.resetSession();
            bridge.currentSession = sessionId;
            LoginSdkHelper.sdkCallback = callback;
            bridge.timeoutTask = new TimeoutTask(bridge, sessionId);
            bridge.handler.postDelayed(bridge.timeoutTask, SHOW_TIMEOUT_MS);
            Method getToken = LoginSdkHelper.findMethod(2, helper.getClass(), "getLoginToken");
            if (getToken != null) {
                getToken.invoke(helper, activity, SDK_TIMEOUT_MS);
            }
        } catch (Throwable e) {
            String message = "一键登录调用失败：" + e.getClass().getSimpleName() + " " + e.getMessage();
            Log.w("NumberAuthBridge", message);
            ClientLogger.instance.log(LogLevel.WARN, "NumberAuthBridge", message);
            bridge.resetSession();
            try {
                bridge.dispatchEvent(NumberAuthBridge.eventJson("error").put("code", "sdk_error").put("message", "一键登录暂不可用，请改用验证码登录"));
            } catch (JSONException ignored) {
            }
        }
    }
}
