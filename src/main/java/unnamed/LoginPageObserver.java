package unnamed;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.net.URLEncoder;
import java.util.List;

/**
 * Pauses and resumes the WebView with the host lifecycle. On resume it may also redirect to the
 * login page, reapply orientation and cancel a leftover one-tap login session.
 */
public final class LoginPageObserver implements LifecycleEventObserver {

    public final boolean checkExpiry;
    public final NumberAuthBridge session;
    public final MutableState webViewRef;
    public final MutableState urlRef;
    public final MutableState loginFlagRef;
    public final boolean fullscreen;
    public final Activity activity;
    public LoginPageObserver(boolean checkExpiry, NumberAuthBridge session, MutableState webViewRef, MutableState urlRef, MutableState loginFlagRef, boolean fullscreen, Activity activity) {
        this.checkExpiry = checkExpiry;
        this.session = session;
        this.webViewRef = webViewRef;
        this.urlRef = urlRef;
        this.loginFlagRef = loginFlagRef;
        this.fullscreen = fullscreen;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        try {
            Object result;
            String encodedQuery;
            boolean checkExpiry = this.checkExpiry;
            NumberAuthBridge bridge = this.session;
            State ref = this.webViewRef;
            State urlState = this.urlRef;
            State loginFlagState = this.loginFlagRef;
            boolean fullscreen = this.fullscreen;
            Activity activity = this.activity;
            switch (event) {
                case ON_PAUSE:
                    WebView webView = (WebView) ref.getValue();
                    if (webView != null) {
                        webView.onPause();
                        break;
                    }
                    break;
                case ON_RESUME:
                    WebView resumeKey = (WebView) ref.getValue();
                    if (resumeKey != null) {
                        resumeKey.onResume();
                    }
                    // The login state expired elsewhere: send the WebView to the login page once.
                    if (checkExpiry && AppState.loginExpired) {
                        // The flag is cleared before any other check, so a missing WebView or a
                        // page already at login uses up the expiry with no later retry.
                        AppState.loginExpired = false;
                        WebView key = (WebView) ref.getValue();
                        if (key != null) {
                            String paymentPayload = (String) urlState.getValue();
                            if (paymentPayload == null || !StringsKt.contains(paymentPayload, "/login.html", false)) {
                                String retValue = null;
                                if (paymentPayload != null) {
                                    try {
                                        android.net.Uri parsedUri = android.net.Uri.parse(paymentPayload);
                                        String path = parsedUri.getEncodedPath();
                                        String str = path == null ? "" : path;
                                        if (str.length() == 0) {
                                            encodedQuery = null;
                                        } else {
                                            String query = parsedUri.getEncodedQuery();
                                            encodedQuery = query != null ? "?".concat(query) : "";
                                            encodedQuery = str.concat(encodedQuery);
                                        }
                                        result = encodedQuery;
                                    } catch (Throwable error) {
                                        result = new Result.Failure(error);
                                    }
                                    if (result instanceof Result.Failure) {
                                        result = null;
                                    }
                                    retValue = (String) result;
                                }
                                List builder = CollectionsKt.createListBuilder();
                                if (retValue != null && retValue.length() != 0) {
                                    // The whole target is encoded as one value, e.g. "/a?x=1"
                                    // becomes "%2Fa%3Fx%3D1", so its own ? and = do not split the
                                    // login URL's query.
                                    builder.add("ret=" + URLEncoder.encode(retValue, "UTF-8"));
                                }
                                builder.add("reason=" + URLEncoder.encode("expired", "UTF-8"));
                                List params = CollectionsKt.build(builder);
                                String url = params.isEmpty() ? "https://service.example:443/app/login.html" : "https://service.example:443/app/login.html?".concat(CollectionsKt.joinToString(params, "&", "", "", -1, "...", null));
                                String strConcat = "拍摄页因登录态失效退出：直接跳登录页（ret=" + (retValue != null ? retValue : "") + "）";
                                Log.w("DefaultActivity", strConcat);
                                ClientLogger.instance.log(LogLevel.WARN, "DefaultActivity", strConcat);
                                key.loadUrl(url);
                            }
                        }
                    }
                    // Orientation is reapplied on every resume, whether or not a redirect
                    // happened.
                    WebPageUtilsKt.applyScreenOrientation(fullscreen, activity, (Boolean) loginFlagState.getValue());
                    Long bridgeKey = bridge.currentSession;
                    if (bridgeKey != null) {
                        long sessionId = bridgeKey;
                        // Coming back to the foreground while the one-tap login UI is still marked
                        // showing means it was abandoned. It is quit and reset before the cancel
                        // event is sent.
                        if (bridge.shown) {
                            Log.i("NumberAuthBridge", "宿主已回到前台 ⇒ 上一次一键登录会话（#" + sessionId + "）按取消收尾");
                            LoginSdkHelper.quitLogin();
                            bridge.resetSession();
                            bridge.dispatchEvent(NumberAuthBridge.eventJson("cancel"));
                        }
                    }
                    break;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
