package unnamed;

import android.app.Activity;
import android.webkit.WebView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Back on the shell (kind 2): the WebView goes back in its history when it can; otherwise the
 * host's onBack runs, and without one the Activity finishes.
 */
public final class BackPressAction implements Function0 {
    public final Function0 onBack;
    public final Activity activity;
    public final MutableState webViewState;
    public final int kind;

    public BackPressAction(Function0 onBack, Activity activity, MutableState webViewState, int kind) {
        this.onBack = onBack;
        this.activity = activity;
        this.webViewState = webViewState;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        WebView webView = (WebView) webViewState.getValue();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (onBack != null) {
            onBack.invoke();
        } else if (activity != null) {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
