package top.evdetor.app;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The cashier: shows the checkout page whose URL the shell's openCashier passed (EXTRA_CASHIER_URL)
 * in a WebView, which keeps the page's own navigation. Back goes back in the page's history, then
 * closes. Without a URL it closes at once. Payment itself is the checkout service's.
 */
public final class CashierActivity extends Activity {
    public static final String EXTRA_CASHIER_URL = "top.evdetor.app.extra.CASHIER_URL";
    /** Read by the shell's openCashier before it starts this screen, which loads the class first; it carries no value. */
    public static int initToken;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_CASHIER_URL);
        if (url == null || url.length() == 0) {
            Log.w("CashierActivity", "收银台缺少地址，直接关闭");
            finish();
            return;
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        Log.i("CashierActivity", "打开收银台：" + url);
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
