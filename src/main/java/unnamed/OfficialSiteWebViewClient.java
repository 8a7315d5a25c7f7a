/*
 * Handles navigation and load state for the site's pages inside a WebView.
 * shouldOverrideUrlLoading acts only on main-frame requests. Same-host paths at or under /app go
 * to navigateToApp, and other same-host http or https pages load in place. Other http or https
 * hosts, and mailto and tel links, open through an ACTION_VIEW intent. Any other main-frame URL is
 * consumed without opening. onPageStarted, onPageFinished and onReceivedError share four
 * MutableState values. The reloading flag keeps errorUrl from being cleared when a retry starts,
 * until that retry finishes without error or fails again.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class OfficialSiteWebViewClient extends WebViewClient {
    public final Function1 navigateToApp;
    /**
     * True while a retry is running; onPageFinished clears it after a load without errors, and
     * onReceivedError clears it on failure.
     */
    public final MutableState reloading;
    public final MutableState errorUrl;
    /**
     * Set only by onReceivedError and cleared at every page start, so onPageFinished can tell
     * whether the current load failed.
     */
    public final MutableState hasError;
    public final MutableState errorDescription;

    public OfficialSiteWebViewClient(Function1 navigateToApp, MutableState reloading, MutableState errorUrl, MutableState hasError, MutableState errorDescription) {
        this.navigateToApp = navigateToApp;
        this.reloading = reloading;
        this.errorUrl = errorUrl;
        this.hasError = hasError;
        this.errorDescription = errorDescription;
    }

    /**
     * A null request or a subframe request returns false, so the WebView loads it normally.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        if (request != null && request.isForMainFrame()) {
            Uri url = request.getUrl();
            String target = url != null ? url.toString() : null;
            if (target == null) {
                target = "";
            }
            Object parsed;
            // A parse failure is wrapped as Result.Failure and becomes a null uri, which falls
            // through to return true and blocks the URL.
            try {
                parsed = Uri.parse(target);
            } catch (Throwable parseError) {
                parsed = new Result.Failure(parseError);
            }
            Uri uri = (Uri) (parsed instanceof Result.Failure ? null : parsed);
            if (uri != null) {
                String scheme = uri.getScheme();
                if (scheme != null) {
                    // Lowercased with Locale.ROOT so HTTPS matches http and https; a null scheme
                    // matches no branch and is consumed.
                    scheme = scheme.toLowerCase(Locale.ROOT);
                    scheme.getClass();
                }
                if (Intrinsics.areEqual(scheme, "http") || Intrinsics.areEqual(scheme, "https")) {
                    // The host match ignores case, but the path match does not. "/app" and
                    // "/app/login" go to the host, while "/apps" or "/App" stay in the WebView.
                    if (StringsKt.equals(uri.getHost(), "officialsite.example", true)) {
                        String rawPath = uri.getPath();
                        String path = rawPath != null ? rawPath : "";
                        if (path.equals("/app") || StringsKt.startsWith(path, "/app/", false)) {
                            Log.i("OfficialSiteActivity", "官网页要回到 App，交给宿主导航：".concat(target));
                            this.navigateToApp.invoke(target);
                            return true;
                        }
                    }
                    // Returning false lets the WebView load same-host pages itself.
                    if (StringsKt.equals(uri.getHost(), "officialsite.example", true)) {
                        return false;
                    }
                    Log.i("OfficialSiteActivity", "官网抽屉内拒绝站外地址，改交系统：".concat(target));
                    // A failed startActivity, for example when no app handles the link, is caught
                    // and logged instead of thrown; the navigation stays consumed either way.
                    Object openResult = null;
                    if (webView != null) {
                        try {
                            Context context = webView.getContext();
                            if (context != null) {
                                context.startActivity(new Intent("android.intent.action.VIEW", uri));
                                openResult = Unit.INSTANCE;
                            }
                        } catch (Throwable openError) {
                            openResult = new Result.Failure(openError);
                        }
                    }
                    Throwable failure = Results.exceptionOrNull(openResult);
                    if (failure != null) {
                        String message = "无法交给系统打开：" + target;
                        Log.w("OfficialSiteActivity", message, failure);
                        ClientLogger.instance.log(LogLevel.WARN, "OfficialSiteActivity", message);
                    }
                } else if (Intrinsics.areEqual(scheme, "mailto") || Intrinsics.areEqual(scheme, "tel")) {
                    // mailto and tel links never load in the WebView; they get the same system
                    // hand-off and failure logging as off-site addresses.
                    Object openResult = null;
                    if (webView != null) {
                        try {
                            Context context = webView.getContext();
                            if (context != null) {
                                context.startActivity(new Intent("android.intent.action.VIEW", uri));
                                openResult = Unit.INSTANCE;
                            }
                        } catch (Throwable openError) {
                            openResult = new Result.Failure(openError);
                        }
                    }
                    Throwable failure = Results.exceptionOrNull(openResult);
                    if (failure != null) {
                        String message = "无法交给系统打开：" + target;
                        Log.w("OfficialSiteActivity", message, failure);
                        ClientLogger.instance.log(LogLevel.WARN, "OfficialSiteActivity", message);
                    }
                }
            }
            // Reached for every main-frame URL not returned above, including other schemes and
            // unparsable URLs, so the WebView never loads them.
            return true;
        }
        return false;
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        // On a fresh navigation, errorUrl is cleared. During a retry it is kept, so the failed
        // address stays until the retry finishes cleanly or fails again.
        if (!((Boolean) this.reloading.getValue()).booleanValue()) {
            this.errorUrl.setValue(null);
        }
        this.hasError.setValue(Boolean.FALSE);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // Flushes cookies to persistent storage after every page. errorUrl and reloading are left
        // alone when an error was recorded during this load.
        CookieManager.getInstance().flush();
        if (!((Boolean) this.hasError.getValue()).booleanValue()) {
            this.errorUrl.setValue(null);
            this.reloading.setValue(Boolean.FALSE);
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        // Subresource and subframe failures are ignored; only a main-frame failure marks the page
        // as failed.
        if (request == null || !request.isForMainFrame()) {
            return;
        }
        Uri url = request.getUrl();
        String descriptionText = null;
        String target = url != null ? url.toString() : null;
        if (target == null) {
            target = "";
        }
        // A missing URL or description is stored as an empty string, never null.
        this.errorUrl.setValue(target);
        CharSequence description = error != null ? error.getDescription() : null;
        MutableState descriptionState = this.errorDescription;
        if (description != null) {
            descriptionText = description.toString();
        }
        if (descriptionText == null) {
            descriptionText = "";
        }
        descriptionState.setValue(descriptionText);
        this.hasError.setValue(Boolean.TRUE);
        this.reloading.setValue(Boolean.FALSE);
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // getClass throws if either argument is null; super then applies the default handling,
        // which cancels the load.
        sslErrorHandler.getClass();
        sslError.getClass();
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }
}
