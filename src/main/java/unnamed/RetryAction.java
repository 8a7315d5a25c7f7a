package unnamed;

import android.util.Log;
import android.webkit.WebView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The network-error screen's retry (kind 0): marks the retry as loading and reloads the WebView.
 * The error stays on screen until the page loads without error.
 */
public final class RetryAction implements Function0 {
    public final String errorMessage;
    public final MutableState loadingState;
    public final MutableState webViewState;
    public final int kind;

    public RetryAction(String errorMessage, MutableState loadingState, MutableState webViewState, int kind) {
        this.errorMessage = errorMessage;
        this.loadingState = loadingState;
        this.webViewState = webViewState;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        WebView webView = (WebView) webViewState.getValue();
        if (webView == null) {
            return Unit.INSTANCE;
        }
        Log.i("DefaultActivity", "网络错误页重试（" + errorMessage + "）");
        loadingState.setValue(Boolean.TRUE);
        webView.reload();
        return Unit.INSTANCE;
    }
}
