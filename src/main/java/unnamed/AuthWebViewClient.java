/*
 * Drives a WebView that shows a protocol page. Page start, first visible commit and finish each
 * run the READY_CHECK script, and the finish also schedules a delayed task and reads the body text
 * length. A main-frame load error sets loadFailed and fires errorCallback, which stops
 * onPageFinished from firing finishedCallback for that page; onPageStarted clears the flag for the
 * next page. Whitelisted http(s) links load inside the WebView, other http(s) links are sent to an
 * external viewer, and links with any other scheme are blocked.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;
import kotlin.jvm.functions.Function0;

/**
 * 协议页 WebView 客户端。
 */
public final class AuthWebViewClient extends WebViewClient {

    private static final String TAG = "NumberAuthProtocol";

    /**
     * finishedCallback fires from onPageFinished only when no main-frame error was seen for the
     * page. errorCallback fires once per main-frame load error. readyCallback shows a page that
     * is ready (SessionCallbackC kind 21, DelayedTask kind 27).
     */
    public final Function0 finishedCallback;
    public final Function0 errorCallback;
    public final Function0 readyCallback;

    /** 当前页面主帧是否加载失败。 */
    public boolean loadFailed;

    /**
     * None of the callbacks is null-checked, and finishedCallback and errorCallback are invoked
     * directly in this class, so passing null for either makes that event throw.
     */
    public AuthWebViewClient(Function0 finishedCallback, Function0 errorCallback, Function0 readyCallback) {
        this.finishedCallback = finishedCallback;
        this.errorCallback = errorCallback;
        this.readyCallback = readyCallback;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // 每次开新页清一遍失败标记。
        loadFailed = false;
        if (view == null) return;
        // Runs with no result callback; onPageFinished runs the same script again, this time with
        // a callback.
        view.evaluateJavascript(WebViewScripts.READY_CHECK, null);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        if (view == null) return;
        view.evaluateJavascript(WebViewScripts.READY_CHECK, null);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Built before the null check so the same object is used on both paths: it is invoked at
        // once when there is no WebView, or handed to ScriptResultCallback with the script
        // evaluation.
        SessionCallbackC navigateBack = new SessionCallbackC(21, this);
        if (view == null) {
            // 没有 WebView 可执行脚本时直接调用回调。
            navigateBack.invoke();
        } else {
            view.evaluateJavascript(WebViewScripts.READY_CHECK, new ScriptResultCallback(0, navigateBack));
        }

        // 延迟 700ms 再执行一次。
        if (view != null) {
            view.postDelayed(new DelayedTask(27, this), 700);
        }

        // 读取 document.body.innerText 的长度（没有 body 时为 -1）。
        if (view != null) {
            // evaluateJavascript delivers the value as a string; the page URL is passed along to
            // the result callback.
            view.evaluateJavascript("(document.body ? document.body.innerText.length : -1)", new ScriptResultCallback(1, url));
        }

        // 主帧加载失败时不通知加载完成。
        if (loadFailed) {
            return;
        }
        // An HTTP error status alone never sets loadFailed, so a main-frame 404 page still reaches
        // this call.
        finishedCallback.invoke();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Subresource failures such as images, scripts or iframes return here without touching
        // loadFailed, so only the main document can suppress finishedCallback.
        if (request == null || !request.isForMainFrame()) return;
        loadFailed = true;
        // When error is null, both the code and the description appear as the text null in the
        // message.
        Integer code = (error != null) ? Integer.valueOf(error.getErrorCode()) : null;
        CharSequence desc = (error != null) ? error.getDescription() : null;
        Uri uri = request.getUrl();
        String msg = "协议页加载失败：" + code + " " + desc + " " + uri;
        Log.w(TAG, msg);
        ClientLogger.instance.log(LogLevel.WARN, TAG, msg);
        // loadFailed is already set, so if onPageFinished follows this error it skips
        // finishedCallback.
        errorCallback.invoke();
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // Only logs: unlike onReceivedError, it leaves loadFailed unchanged and calls no callback.
        if (request == null || !request.isForMainFrame()) return;
        Integer status = (errorResponse != null) ? Integer.valueOf(errorResponse.getStatusCode()) : null;
        Uri uri = request.getUrl();
        String msg = "协议页 HTTP 错误：" + status + " " + uri;
        Log.w(TAG, msg);
        ClientLogger.instance.log(LogLevel.WARN, TAG, msg);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 交给默认处理（取消加载）。
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false lets the WebView load the request itself; returning true cancels it
        // here.
        if (request == null) return false;
        Uri uri = request.getUrl();
        if (uri == null) return false;
        String scheme = uri.getScheme();
        // Lower-casing with Locale.ROOT lets HTTPS or Http match as well; a missing scheme becomes
        // empty and falls through to the block at the end.
        String lowerScheme = (scheme != null) ? scheme.toLowerCase(Locale.ROOT) : "";
        if ("http".equals(lowerScheme) || "https".equals(lowerScheme)) {
            String url = uri.toString();
            // 白名单内的链接留在 WebView 内加载。
            if (WebViewScripts.isWhitelisted(url)) return false;
            // 其余站外链接交给系统浏览器。
            Log.i(TAG, "页面内的站外链接交给系统浏览器：" + uri);
            try {
                Context ctx = (view != null) ? view.getContext() : null;
                if (ctx != null) {
                    ctx.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            } catch (Throwable ignored) {
                // 启动失败时忽略，不影响当前页面。
            }
            // Returns true even when there was no Context or startActivity threw, so a link that
            // is not whitelisted never loads inside this WebView.
            return true;
        }
        // 非 http(s) 链接一律拦下。
        Log.w(TAG, "忽略非 http(s) 链接：" + uri);
        ClientLogger.instance.log(LogLevel.WARN, TAG, "忽略非 http(s) 链接：" + uri);
        // Non-http(s) links, such as mailto links or links with no scheme, are logged and
        // cancelled and never launched.
        return true;
    }
}
