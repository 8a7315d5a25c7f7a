package top.evdetor.app;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.Unit;
import unnamed.AuthUiParams;
import unnamed.AuthWebViewClient;

/**
 * The phone-number auth SDK's privacy pages inside the app. The SDK starts it with the action
 * AuthUiParams.protocolAction and the app's package, and passes the page's URL and name as the
 * extras "url" and "name". The page stays hidden behind a spinner until it is ready; a failed load
 * shows a retry text. AuthWebViewClient keeps the app's pages in the WebView and sends other links
 * out. Back goes back in the page's history, then closes. Without a URL it closes at once.
 */
public final class NumberAuthProtocolActivity extends Activity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_NAME = "name";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url == null || url.length() == 0) {
            Log.w("NumberAuthProtocol", "协议页缺少地址，直接关闭");
            finish();
            return;
        }
        String name = getIntent().getStringExtra(EXTRA_NAME);
        setTitle(name == null ? "" : name);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(AuthUiParams.current.themeColor);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVisibility(View.INVISIBLE);
        ProgressBar loading = new ProgressBar(this);
        TextView error = new TextView(this);
        error.setText("协议页加载失败，点击重试");
        error.setTextColor(Color.GRAY);
        error.setGravity(Gravity.CENTER);
        error.setVisibility(View.GONE);
        error.setOnClickListener(view -> {
            error.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            webView.reload();
        });
        webView.setWebViewClient(new AuthWebViewClient(() -> {
            loading.setVisibility(View.GONE);
            return Unit.INSTANCE;
        }, () -> {
            webView.setVisibility(View.INVISIBLE);
            loading.setVisibility(View.GONE);
            error.setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
        }, () -> {
            loading.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
        }));
        root.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        root.addView(loading, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        root.addView(error, new FrameLayout.LayoutParams(-1, -1));
        setContentView(root);
        Log.i("NumberAuthProtocol", "打开协议页 " + name + "：" + url);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
