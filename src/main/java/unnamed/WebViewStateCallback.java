package unnamed;

import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Two callbacks on the shell's WebView state. Mode 0 takes the result of an Activity started
 * through the shell's launcher: a returned Intent whose data is a URL is loaded in the shell's
 * WebView. Mode 1 releases the WebView when the screen leaves: the state forgets it and it is
 * destroyed.
 */
public final class WebViewStateCallback implements Function1 {
    public final MutableState webViewState;
    public final int mode;

    public WebViewStateCallback(MutableState webViewState, int mode) {
        this.webViewState = webViewState;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object value) {
        if (mode == 1) {
            WebView webView = (WebView) value;
            if (webViewState.getValue() == webView) {
                webViewState.setValue(null);
            }
            webView.destroy();
            return Unit.INSTANCE;
        }
        String url = value instanceof Intent ? ((Intent) value).getDataString() : null;
        WebView webView = (WebView) webViewState.getValue();
        if (url != null && webView != null) {
            Log.i("DefaultActivity", "回到 App 页面：" + url);
            webView.loadUrl(url);
        }
        return Unit.INSTANCE;
    }
}
