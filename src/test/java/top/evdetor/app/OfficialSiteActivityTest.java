/*
 * Checks how the shell and the official-site screen route web links. The test calls the WebView
 * client's shouldOverrideUrlLoading directly with main-frame requests and reads the intents that
 * get started. follow returns whether the client took the URL: false keeps the page in the
 * WebView, and true means it was handled another way. A second test drives the client's error,
 * page-started and page-finished callbacks to follow the retry screen.
 */
package top.evdetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.ContentHost;

/** The official site as the shell opens it: which links stay, which go back, which go out. */
@RunWith(RobolectricTestRunner.class)
public class OfficialSiteActivityTest {
    private static boolean follow(Activity activity, String url) {
        // The WebView is found by searching the decor view, so the helper works for both
        // activities.
        WebView webView = ProgramStart.findWebView(activity.getWindow().getDecorView());
        boolean taken = shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, ProgramStart.mainFrameRequest(url));
        // Idling after the call records any started activity or finish.
        shadowOf(Looper.getMainLooper()).idle();
        return taken;
    }

    @Test
    public void siteLinksStayOthersGoOutAndAppLinksReturnToTheShell() {
        DefaultActivity shell = Robolectric.buildActivity(DefaultActivity.class).setup().get();
        // From the shell, a site link is taken and opens OfficialSiteActivity with that URL.
        assertTrue(follow(shell, "https://officialsite.example/about"));
        Intent request = shadowOf(shell).getNextStartedActivity();
        assertEquals(OfficialSiteActivity.class.getName(), request.getComponent().getClassName());
        OfficialSiteActivity site = Robolectric.buildActivity(OfficialSiteActivity.class, request).setup().get();
        assertEquals("https://officialsite.example/about", ProgramStart.findWebView(site.getWindow().getDecorView()).getUrl());

        // A mixed-case site host is still kept in the WebView, so the host match ignores case.
        assertFalse(follow(site, "https://OfficialSite.example/news"));
        // A tel: link is taken and leaves as an intent that carries the URL.
        assertTrue(follow(site, "tel:10086"));
        assertEquals("tel:10086", shadowOf(site).getNextStartedActivity().getDataString());
        assertTrue(follow(site, "https://elsewhere.example/x"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(site).getNextStartedActivity().getAction());
        // A javascript: URL is taken, but it starts nothing and leaves the screen open.
        assertTrue(follow(site, "javascript:alert(1)"));
        assertEquals(null, shadowOf(site).getNextStartedActivity());
        assertFalse(site.isFinishing());

        // An /app/ page finishes the site screen with RESULT_OK, and the shell then loads that
        // page.
        assertTrue(follow(site, "https://officialsite.example/app/match.html?court=2"));
        assertTrue(site.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(site).getResultCode());
        // The result is handed to the shell by hand, together with the intent that started the
        // site screen.
        shadowOf(shell).receiveResult(request, shadowOf(site).getResultCode(), shadowOf(site).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://officialsite.example/app/match.html?court=2",
                shadowOf(ProgramStart.findWebView(shell.getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void aFailedSitePageShowsTheErrorScreenUntilARetryLoads() {
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://officialsite.example/"));
        OfficialSiteActivity site = Robolectric.buildActivity(OfficialSiteActivity.class, intent).setup().get();
        WebView webView = ProgramStart.findWebView(site.getWindow().getDecorView());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A connection-refused error on the main frame brings up the error screen with its 重试
        // button.
        client.onReceivedError(webView, ProgramStart.mainFrameRequest("https://officialsite.example/"), new android.webkit.WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ContentHost.click(site, "重试"));
        shadowOf(Looper.getMainLooper()).idle();
        // After the retry, page start shows 正在重试… and page finish removes the 网络不太给力 error text.
        client.onPageStarted(webView, "https://officialsite.example/", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ContentHost.dump(site), ContentHost.dump(site).contains("正在重试…"));
        client.onPageFinished(webView, "https://officialsite.example/");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ContentHost.dump(site), ContentHost.dump(site).contains("网络不太给力"));
    }
}
