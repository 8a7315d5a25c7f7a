/*
 * Page actions arrive on JavaScript-interface methods and are posted to the main-looper handler as
 * BridgeAction runnables tagged 2, 1 and 0. SDK outcomes come back through handleResult with a
 * session id. handleResult ignores any id that differs from currentSession. Token, cancel and
 * failure first call resetSession, which clears the timeout, the SDK callback, the session and the
 * shown flag, before notifying the page. eventJson builds each event, and dispatchEvent evaluates
 * it in the WebView. checkAllowed reports false when the SDK is disabled or the page check fails.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Method;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本机号码一键登录 SDK 与登录页之间的桥梁。
 *
 * 一方面是页面通过 JS 接口主动呼叫 App 的四个动作（问能不能用、预热、触发登录、取消），
 * 另一方面是 App 反过来主动调用 __kdaNumberAuthEvent 这个函数把结果告诉页面（show、取号、取消、失败）。
 * 内含会话编号作废机制，防止已作废会话晚回来的旧回调误触页面。
 *
 * - 操作页面的 WebView：WebView 的供应器
 * - 允许使用 JS 接口的页面校验：确认当前页面属于本站
 */
public final class NumberAuthBridge {
    public final Function0 webViewProvider;
    public final Function0 pageCheck;
    public final Function0 activityProvider;
    /**
     * Bound to the main looper; the JavaScript-interface methods only post work here rather than
     * acting on the calling thread.
     */
    public final Handler handler;
    public long sessionCounter;
    /**
     * Id of the active session, or null when none is active; results carrying any other id are
     * logged and dropped.
     */
    public Long currentSession;
    /**
     * Set when the SDK reports show; cleared only by resetSession.
     */
    public boolean shown;
    /**
     * Removed from the handler both on show and on reset, so it cannot fire after either.
     */
    public TimeoutTask timeoutTask;

    public NumberAuthBridge(Function0 activityProvider, Function0 webViewProvider, Function0 pageCheck) {
        this.activityProvider = activityProvider;
        this.webViewProvider = webViewProvider;
        this.pageCheck = pageCheck;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Checked JSONException is rethrown unchecked through sneakyThrow, so callers need no throws
     * clause.
     */
    public static JSONObject eventJson(String eventName) {
        try {
            JSONObject event = new JSONObject().put("event", eventName);
            event.getClass();
            return event;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Does nothing when the provider gives no WebView. JSONObject.quote turns the serialized event
     * into a JavaScript string literal, so the page function receives a JSON string, and the call
     * is skipped if the function is not defined.
     */
    public final void dispatchEvent(JSONObject eventData) {
        WebView webView = (WebView) this.webViewProvider.invoke();
        if (webView == null) {
            return;
        }
        String escaped = JSONObject.quote(eventData.toString());
        webView.evaluateJavascript("window.__kdaNumberAuthEvent && window.__kdaNumberAuthEvent(" + escaped + ")", null);
    }

    /**
     * When the SDK is disabled, the page gets an error event with code unavailable. A page that
     * fails pageCheck is only logged and gets no event.
     */
    public final boolean checkAllowed(String eventName) {
        try {
            if (!((Boolean) LoginSdkHelper.sdkEnabled.getValue()).booleanValue()) {
                Log.i("NumberAuthBridge", "一键登录不可用（SDK 未集成或未注入方案密钥），忽略 ".concat(eventName));
                JSONObject errorEvent = eventJson("error").put("code", "unavailable");
                String unavailableMessage = "当前安装包不支持一键登录";
                JSONObject event = errorEvent.put("message", unavailableMessage);
                event.getClass();
                dispatchEvent(event);
                return false;
            }
            if (!((Boolean) this.pageCheck.invoke()).booleanValue()) {
                String message = "拒绝站外页面的 ".concat(eventName);
                Log.w("NumberAuthBridge", message);
                ClientLogger.instance.log(LogLevel.WARN, "NumberAuthBridge", message);
                return false;
            }
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Show keeps the session open and only stops the timeout. Token, cancel and failure end it
     * before dispatching, so any later result with the same id is ignored.
     */
    public final void handleResult(long sessionId, AuthResult result) throws JSONException {
        Long currentSession = this.currentSession;
        if (currentSession == null || currentSession.longValue() != sessionId) {
            Log.i("NumberAuthBridge", "忽略过期会话 #" + sessionId + " 的回调：" + result);
            return;
        }
        if (result.equals(ShowResult.INSTANCE)) {
            this.shown = true;
            TimeoutTask timeoutTask = this.timeoutTask;
            if (timeoutTask != null) {
                this.handler.removeCallbacks(timeoutTask);
            }
            this.timeoutTask = null;
            dispatchEvent(eventJson("show"));
        } else if (result instanceof TokenResult) {
            resetSession();
            LoginSdkHelper.quitLogin();
            Log.i("NumberAuthBridge", "取号成功，已把 token 交给页面");
            JSONObject event = eventJson("token").put("token", ((TokenResult) result).token);
            event.getClass();
            dispatchEvent(event);
        } else if (result.equals(CancelResult.INSTANCE)) {
            resetSession();
            LoginSdkHelper.quitLogin();
            dispatchEvent(eventJson("cancel"));
        } else {
            boolean isFailure = result instanceof FailureResult;
            String safeMessage;
            if (isFailure) {
                resetSession();
                // Hides the SDK loading indicator by reflection; a missing method or any
                // invocation error is swallowed so the page still gets the error event.
                Object authHelper = LoginSdkHelper.authHelper;
                if (authHelper != null) {
                    try {
                        Method method = LoginSdkHelper.findMethod(0, authHelper.getClass(), "hideLoginLoading");
                        if (method != null) {
                            method.invoke(authHelper);
                        }
                    } catch (Throwable ignored) {
                    }
                }
                FailureResult failure = (FailureResult) result;
                String message = failure.message;
                String code = failure.code;
                String logMessage = "一键登录失败 code=" + code + " msg=" + message;
                Log.w("NumberAuthBridge", logMessage);
                ClientLogger.instance.log(LogLevel.WARN, "NumberAuthBridge", logMessage);
                JSONObject errorEvent = eventJson("error").put("code", code);
                // An empty SDK message is replaced by a fixed text pointing the user to
                // verification-code login.
                if (message.length() == 0) {
                    safeMessage = "一键登录暂不可用，请改用验证码登录";
                } else {
                    safeMessage = message;
                }
                JSONObject event = errorEvent.put("message", safeMessage);
                event.getClass();
                dispatchEvent(event);
            } else {
                // Any result type other than show, token, cancel or failure throws.
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Safe to call when no session is active, since each step only clears state.
     */
    public final void resetSession() {
        TimeoutTask timeoutTask = this.timeoutTask;
        if (timeoutTask != null) {
            this.handler.removeCallbacks(timeoutTask);
        }
        this.timeoutTask = null;
        LoginSdkHelper.sdkCallback = null;
        this.currentSession = null;
        this.shown = false;
    }

    /**
     * Reads the SDK flag directly on the calling thread, unlike the other interface methods, which
     * post to the handler.
     */
    @JavascriptInterface
    public final boolean available() {
        return (Boolean) LoginSdkHelper.sdkEnabled.getValue();
    }

    @JavascriptInterface
    public final void prefetch() {
        // Tags 2, 1 and 0 tell BridgeAction which action to run for prefetch, login and cancel.
        BridgeAction action = new BridgeAction(this, 2);
        this.handler.post(action);
    }

    @JavascriptInterface
    public final void login() {
        BridgeAction action = new BridgeAction(this, 1);
        this.handler.post(action);
    }

    @JavascriptInterface
    public final void cancel() {
        BridgeAction action = new BridgeAction(this, 0);
        this.handler.post(action);
    }

    // 不声明受检异常，把 JSONException 等原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; callers write
        // throw on the result only so the compiler sees the branch end.
        throw (T) thrown;
    }
}
