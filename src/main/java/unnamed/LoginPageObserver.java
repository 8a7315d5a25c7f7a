/*
 * Reacts to the pause and resume lifecycle events of a screen that hosts a WebView and ignores all
 * other events. On both events it forwards the event to the WebView currently held in shared
 * state. On resume it may also redirect that WebView to the login page when the global expiry flag
 * is set. It then reapplies the screen orientation and closes, as cancelled, any one-tap login
 * session still shown. Any throwable raised along the way, checked or not, propagates unchanged.
 */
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

public final class LoginPageObserver implements LifecycleEventObserver {

    public final boolean checkExpiry;
    public final NumberAuthBridge bridge;
    /**
     * These holders are read through getValue at each event, so the observer sees the current
     * WebView, URL and landscape flag rather than those present at construction.
     */
    public final MutableState webViewRef;
    public final MutableState urlRef;
    public final MutableState landscapeRef;
    public final boolean orientationControl;
    public final Activity activity;
    public LoginPageObserver(boolean checkExpiry, NumberAuthBridge bridge, MutableState webViewRef, MutableState urlRef, MutableState landscapeRef, boolean orientationControl, Activity activity) {
        this.checkExpiry = checkExpiry;
        this.bridge = bridge;
        this.webViewRef = webViewRef;
        this.urlRef = urlRef;
        this.landscapeRef = landscapeRef;
        this.orientationControl = orientationControl;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        try {
            Object result;
            String pathAndQuery;
            boolean checkExpiry = this.checkExpiry;
            NumberAuthBridge bridge = this.bridge;
            State webViewState = this.webViewRef;
            State urlState = this.urlRef;
            State landscapeState = this.landscapeRef;
            boolean orientationControl = this.orientationControl;
            Activity activity = this.activity;
            switch (event) {
                case ON_PAUSE:
                    WebView webView = (WebView) webViewState.getValue();
                    if (webView != null) {
                        webView.onPause();
                        break;
                    }
                    break;
                case ON_RESUME:
                    WebView resumedView = (WebView) webViewState.getValue();
                    if (resumedView != null) {
                        resumedView.onResume();
                    }
                    // The login state expired elsewhere: send the WebView to the login page once.
                    if (checkExpiry && AppState.loginExpired) {
                        // The flag is cleared before anything loads, and even when no WebView
                        // exists, so a later resume redirects again only if the flag is set anew.
                        AppState.loginExpired = false;
                        WebView pageView = (WebView) webViewState.getValue();
                        if (pageView != null) {
                            String currentUrl = (String) urlState.getValue();
                            // A page already on the login path is left alone; a null URL still
                            // redirects, just without a return path.
                            if (currentUrl == null || !StringsKt.contains(currentUrl, "/login.html", false)) {
                                String returnPath = null;
                                if (currentUrl != null) {
                                    try {
                                        android.net.Uri parsedUri = android.net.Uri.parse(currentUrl);
                                        String encodedPath = parsedUri.getEncodedPath();
                                        String path = encodedPath == null ? "" : encodedPath;
                                        if (path.length() == 0) {
                                            pathAndQuery = null;
                                        } else {
                                            String query = parsedUri.getEncodedQuery();
                                            pathAndQuery = query != null ? "?".concat(query) : "";
                                            pathAndQuery = path.concat(pathAndQuery);
                                        }
                                        result = pathAndQuery;
                                    } catch (Throwable error) {
                                        // A parse error becomes a null return path below, so a
                                        // malformed URL still leads to the redirect.
                                        result = new Result.Failure(error);
                                    }
                                    if (result instanceof Result.Failure) {
                                        result = null;
                                    }
                                    returnPath = (String) result;
                                }
                                List builder = CollectionsKt.createListBuilder();
                                if (returnPath != null && returnPath.length() != 0) {
                                    // Encoding /app/shoot.html?a=1 gives
                                    // %2Fapp%2Fshoot.html%3Fa%3D1, so the whole return path stays
                                    // one query value.
                                    builder.add("ret=" + URLEncoder.encode(returnPath, "UTF-8"));
                                }
                                builder.add("reason=" + URLEncoder.encode("expired", "UTF-8"));
                                List params = CollectionsKt.build(builder);
                                // Parameters are joined with &, giving for example
                                // login.html?ret=%2Fapp%2Fshoot.html%3Fa%3D1&reason=expired.
                                String url = params.isEmpty() ? "https://service.example:443/app/login.html" : "https://service.example:443/app/login.html?".concat(CollectionsKt.joinToString(params, "&", "", "", -1, "...", null));
                                String message = "拍摄页因登录态失效退出：直接跳登录页（ret=" + (returnPath != null ? returnPath : "") + "）";
                                // The warning, which carries the unencoded return path, goes to
                                // both Logcat and the client logger before the page loads.
                                Log.w("DefaultActivity", message);
                                ClientLogger.instance.log(LogLevel.WARN, "DefaultActivity", message);
                                pageView.loadUrl(url);
                            }
                        }
                    }
                    // Orientation is reapplied on every resume, whether or not a redirect
                    // happened.
                    WebPageUtilsKt.applyScreenOrientation(orientationControl, activity, (Boolean) landscapeState.getValue());
                    Long activeSession = bridge.currentSession;
                    if (activeSession != null) {
                        long sessionId = activeSession;
                        // A session still recorded and shown when the host returns to the
                        // foreground counts as abandoned. The SDK login screen is closed, the
                        // session is cleared, and a cancel event is sent to the page, in that
                        // order.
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
            // Checked exceptions, such as the UnsupportedEncodingException that URLEncoder.encode
            // declares, pass through as they are instead of being wrapped.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original object is thrown; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
