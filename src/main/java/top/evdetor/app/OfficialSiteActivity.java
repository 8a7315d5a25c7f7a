package top.evdetor.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import unnamed.Alignments;
import unnamed.BackPressAction;
import unnamed.BaseActivity;
import unnamed.ComposableLambda;
import unnamed.Composer;
import unnamed.ContentHost;
import unnamed.EventFields;
import unnamed.MutableState;
import unnamed.NetworkErrorScreen;
import unnamed.ObjectUtils;
import unnamed.OfficialSiteWebViewClient;
import unnamed.RetryAction;
import unnamed.SpacerCompose;
import unnamed.TraceNames;
import unnamed.Updater;
import unnamed.WebViewStateCallback;

/**
 * The official site, which the shell starts for a result on an officialsite.example link (the
 * Intent's data). Its WebView's OfficialSiteWebViewClient keeps the site's links, hands other links
 * to the system and sends /app links back: this screen ends with RESULT_OK and that URL as data,
 * which the shell loads. A failed load shows the network-error screen with retry; back goes back in
 * the page's history, then closes. Without a URL it closes at once.
 */
public final class OfficialSiteActivity extends BaseActivity {
    private final MutableState webViewState = TraceNames.mutableStateOf(null);
    private final MutableState reloading = TraceNames.mutableStateOf(Boolean.FALSE);
    private final MutableState errorUrl = TraceNames.mutableStateOf(null);
    private final MutableState hasError = TraceNames.mutableStateOf(Boolean.FALSE);
    private final MutableState errorDescription = TraceNames.mutableStateOf("");

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String url = getIntent().getDataString();
        if (url == null || url.length() == 0) {
            Log.w("OfficialSiteActivity", "官网页缺少地址，直接关闭");
            finish();
            return;
        }
        Function1 backToApp = target -> {
            setResult(RESULT_OK, new Intent(Intent.ACTION_VIEW, Uri.parse((String) target)));
            finish();
            return Unit.INSTANCE;
        };
        Function1 factory = context -> {
            WebView webView = new WebView((Context) context);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new OfficialSiteWebViewClient(backToApp, reloading, errorUrl, hasError, errorDescription));
            webViewState.setValue(webView);
            Log.i("OfficialSiteActivity", "打开官网页：" + url);
            webView.loadUrl(url);
            return webView;
        };
        WebViewStateCallback release = new WebViewStateCallback(webViewState, 1);
        Function3 content = (scope, c, flags) -> {
            Composer composer = (Composer) c;
            ObjectUtils.androidView(factory, EventFields.FILL_MAX_SIZE, release, null, composer, 0, 0);
            String failedUrl = (String) errorUrl.getValue();
            composer.startReplaceGroup(failedUrl == null ? 0 : 1);
            if (failedUrl != null) {
                NetworkErrorScreen.render(failedUrl, (Boolean) reloading.getValue(),
                        new RetryAction((String) errorDescription.getValue(), reloading, webViewState, 0), null, composer, 0);
            }
            composer.end(false);
            SpacerCompose.backHandler(true, new BackPressAction(null, this, webViewState, 2), composer, 0);
            return Unit.INSTANCE;
        };
        ContentHost.setContent(this, new ComposableLambda(-2024, true, (kotlin.jvm.functions.Function2) (c, changed) -> {
            Updater.box(EventFields.FILL_MAX_SIZE, Alignments.TOP_START, new ComposableLambda(-2025, true, content), (Composer) c, 0);
            return Unit.INSTANCE;
        }));
    }
}
