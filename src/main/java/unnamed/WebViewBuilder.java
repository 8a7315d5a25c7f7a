package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.util.Locale;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import top.evdetor.app.OfficialSiteActivity;

/**
 * Makes the shell's WebView from the hosting Context. It turns on JavaScript and DOM storage, adds
 * the page's two JavaScript interfaces (NumberAuthBridge as "KdaNumberAuth", BoardBridge as
 * "KdaBoard"), pushes window insets into the page's CSS variables, and loads the start page: the
 * given URL, else an app page that the launching Intent carries as data, else the app's home page.
 * Its client keeps the current URL and the board orientation up to date, and turns failed loads
 * into the screen's error state: a main-frame failure with one of mainFrameErrorCodes shows the
 * network error at once; a failed script or style sheet of an app page becomes a pending error.
 * Official-site links (OFFICIAL_SITE_HOST) open OfficialSiteActivity through the launcher, whose
 * result comes back to WebViewStateCallback mode 0. Links that are not http(s) go to the system.
 */
public final class WebViewBuilder implements Function1 {
    public static final String HOME_URL = "https://app-host.example:443/app/";
    public static final String OFFICIAL_SITE_HOST = "officialsite.example";

    public final NumberAuthBridge bridge;
    public final String startUrl;
    public final MutableState webViewState;
    public final LauncherResultForwarder launcher;
    public final MutableState loadingState;
    public final MutableState errorMessageState;
    public final MutableState errorVisibleState;
    public final MutableState currentUrlState;
    public final MutableState pendingErrorState;
    public final MutableState pendingCodeState;
    public final MutableState boardModeState;
    public final MutableState landscapeState;
    public final boolean orientationControl;
    public final Activity activity;
    public final MutableState errorUrlState;
    public final Handler handler;
    public final Function0 onPageEvent;
    public final Intent intent;

    public WebViewBuilder(NumberAuthBridge bridge, String startUrl, MutableState webViewState, LauncherResultForwarder launcher,
            MutableState loadingState, MutableState errorMessageState, MutableState errorVisibleState, MutableState currentUrlState,
            MutableState pendingErrorState, MutableState pendingCodeState, MutableState boardModeState, MutableState landscapeState,
            boolean orientationControl, Activity activity, MutableState errorUrlState, Handler handler, Function0 onPageEvent,
            Intent intent) {
        this.bridge = bridge;
        this.startUrl = startUrl;
        this.webViewState = webViewState;
        this.launcher = launcher;
        this.loadingState = loadingState;
        this.errorMessageState = errorMessageState;
        this.errorVisibleState = errorVisibleState;
        this.currentUrlState = currentUrlState;
        this.pendingErrorState = pendingErrorState;
        this.pendingCodeState = pendingCodeState;
        this.boardModeState = boardModeState;
        this.landscapeState = landscapeState;
        this.orientationControl = orientationControl;
        this.activity = activity;
        this.errorUrlState = errorUrlState;
        this.handler = handler;
        this.onPageEvent = onPageEvent;
        this.intent = intent;
    }

    @Override
    public Object invoke(Object value) {
        Context context = (Context) value;
        WebView webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        webView.addJavascriptInterface(bridge, "KdaNumberAuth");
        webView.addJavascriptInterface(new BoardBridge(context, handler, activity, currentUrlState, onPageEvent, boardModeState,
                landscapeState, orientationControl, intent), "KdaBoard");
        webView.setOnApplyWindowInsetsListener((view, insets) -> {
            WebPageUtilsKt.injectSafeAreaInsets(webViewState, insets);
            return view.onApplyWindowInsets(insets);
        });
        webView.setWebViewClient(new ShellClient());
        webViewState.setValue(webView);
        webView.loadUrl(firstUrl());
        return webView;
    }

    private String firstUrl() {
        if (startUrl != null && startUrl.length() != 0) {
            return startUrl;
        }
        String data = intent != null ? intent.getDataString() : null;
        if (data != null && WebPageUtilsKt.isNonSiteUrl(data)) {
            return data;
        }
        return HOME_URL;
    }

    private final class ShellClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
            if (request.isForMainFrame() && (scheme.equals("http") || scheme.equals("https"))
                    && StringsKt.equals(uri.getHost(), OFFICIAL_SITE_HOST, true)) {
                // The official site opens in its own screen; an /app link there comes back as its
                // result, which WebViewStateCallback mode 0 loads here.
                launcher.launch(new Intent(view.getContext(), OfficialSiteActivity.class).setData(uri));
                return true;
            }
            if (!request.isForMainFrame() || scheme.equals("http") || scheme.equals("https")) {
                return false;
            }
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Throwable error) {
                String message = "无法交给系统打开：" + uri;
                Log.w("DefaultActivity", message, error);
                ClientLogger.instance.log(LogLevel.WARN, "DefaultActivity", message);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A retry keeps the error on screen until its page has loaded.
            if (!(Boolean) loadingState.getValue()) {
                errorMessageState.setValue(null);
            }
            errorVisibleState.setValue(Boolean.FALSE);
            currentUrlState.setValue(url);
            WebPageUtilsKt.updateBoardOrientation(boardModeState, currentUrlState, landscapeState, orientationControl, activity);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            CookieManager.getInstance().flush();
            currentUrlState.setValue(url);
            if (!(Boolean) errorVisibleState.getValue()) {
                errorMessageState.setValue(null);
                loadingState.setValue(Boolean.FALSE);
            }
            WebPageUtilsKt.updateBoardOrientation(boardModeState, currentUrlState, landscapeState, orientationControl, activity);
            WebPageUtilsKt.injectSafeAreaInsets(webViewState, null);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            int code = error.getErrorCode();
            String url = request.getUrl().toString();
            if (request.isForMainFrame()) {
                if (WebPageUtilsKt.mainFrameErrorCodes.contains(code)) {
                    WebPageUtilsKt.showNetworkError(currentUrlState, loadingState, errorVisibleState, errorMessageState, errorUrlState,
                            "页面加载失败（" + code + " " + error.getDescription() + "）", WebPageUtilsKt.describeError(code));
                }
                return;
            }
            if (WebPageUtilsKt.allErrorCodes.contains(code) && WebPageUtilsKt.isStaticScript(url)
                    && WebPageUtilsKt.isNonSitePage(currentUrlState)) {
                String page = (String) currentUrlState.getValue();
                errorUrlState.setValue(page == null ? HOME_URL : page);
                pendingCodeState.setValue(code);
                pendingErrorState.setValue(WebPageUtilsKt.describeError(code));
            }
        }
    }
}
