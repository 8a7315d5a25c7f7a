/*
 * Exercises NumberAuthBridge, which joins a WebView page to the one-tap number login SDK and
 * reports results by evaluating JavaScript, whose last call the tests read back. The bridge is
 * built with suppliers for the activity, the WebView and a page check. Tests start a session the
 * way BridgeAction does, setting currentSession, the SDK callback and a timeout task on the
 * bridge's handler, then advance the main looper. Other cases cover mapping SDK result JSON, the
 * SDK's login page as a bottom sheet, and the privacy page activity's link handling.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import top.evdetor.app.DefaultActivity;
import top.evdetor.app.NumberAuthProtocolActivity;

@RunWith(RobolectricTestRunner.class)
public class NumberAuthBridgeTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity, WebView and
     * bridge; the page check here always passes.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final WebView webView = new WebView(activity);
    private final NumberAuthBridge bridge = new NumberAuthBridge(() -> activity, () -> webView, () -> true);

    private String pageEvent() {
        // Returns the last script evaluated on the WebView, or null before any; event JSON is
        // escaped inside it, hence the backslashed quotes in the assertions.
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    /** A login session as BridgeAction starts one once the SDK is set up: its id, callback and timeout. */
    private void startSession(long id) {
        bridge.currentSession = id;
        LoginSdkHelper.sdkCallback = new SdkCallback(bridge, id);
        bridge.timeoutTask = new TimeoutTask(bridge, id);
        // The timeout task runs once main-looper time passes SHOW_TIMEOUT_MS; the timeout test
        // shows that a session which reached show is not ended by it.
        bridge.handler.postDelayed(bridge.timeoutTask, BridgeAction.SHOW_TIMEOUT_MS);
    }

    /**
     * Depth-first search of the view tree that returns the first WebView found, or null if there
     * is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void loginWithoutTheSchemeSecretTellsThePageItIsUnavailable() {
        // With no scheme secret available() is false, so login() only sends an error event with
        // code unavailable; it starts no session and creates no SDK helper.
        assertEquals(false, bridge.available());
        bridge.login();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(pageEvent(), pageEvent().contains("\\\"event\\\":\\\"error\\\""));
        assertTrue(pageEvent(), pageEvent().contains("\\\"code\\\":\\\"unavailable\\\""));
        assertEquals(null, bridge.currentSession);
        assertNull(LoginSdkHelper.authHelper);
    }

    @Test
    public void theShellsBridgeTakesOnlyAppPages() {
        Activity shell = Robolectric.buildActivity(DefaultActivity.class).setup().get();
        WebView shellView = findWebView(shell.getWindow().getDecorView());
        // DefaultActivity registers its bridge on its WebView under the JavaScript name
        // KdaNumberAuth; the page check follows the URL the client last saw start.
        NumberAuthBridge shellBridge = (NumberAuthBridge) shadowOf(shellView).getJavascriptInterface("KdaNumberAuth");
        WebViewClient client = shadowOf(shellView).getWebViewClient();

        // Only the app path on the app host passes: the same host's site path fails, and so does
        // the app path on another host.
        client.onPageStarted(shellView, "https://app-host.example:443/site/about.html", null);
        assertEquals(false, shellBridge.pageCheck.invoke());
        client.onPageStarted(shellView, "https://evil.example/app/", null);
        assertEquals(false, shellBridge.pageCheck.invoke());
        client.onPageStarted(shellView, "https://app-host.example:443/app/login.html", null);
        assertEquals(true, shellBridge.pageCheck.invoke());
        // The availability check comes first: without the secret an off-site page only hears "unavailable".
        client.onPageStarted(shellView, "https://app-host.example:443/site/about.html", null);
        shellBridge.login();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(shellView).getLastEvaluatedJavascript().contains("unavailable"));
        assertNull(shellBridge.currentSession);
    }

    @Test
    public void sdkResultsMapToPageResults() {
        // 600001 is a show; 600000 with a token is a token result and without one a failure;
        // 700000 is a cancel; other codes such as 600008 fail with that code and a message.
        assertEquals(ShowResult.INSTANCE, LoginSdkHelper.parseLoginResult("{\"code\":\"600001\"}", true));
        assertEquals("tok", ((TokenResult) LoginSdkHelper.parseLoginResult("{\"code\":\"600000\",\"token\":\"tok\"}", true)).token);
        assertEquals(CancelResult.INSTANCE, LoginSdkHelper.parseLoginResult("{\"code\":\"700000\"}", false));
        FailureResult noToken = (FailureResult) LoginSdkHelper.parseLoginResult("{\"code\":\"600000\"}", true);
        assertEquals("未获取到登录凭据", noToken.message);
        FailureResult noData = (FailureResult) LoginSdkHelper.parseLoginResult("{\"code\":\"600008\"}", true);
        assertEquals("600008", noData.code);
        assertEquals("请开启移动数据后再试一键登录", noData.message);
        // A plain string from the token listener is the token itself; an empty page result is unknown.
        assertEquals("raw", ((TokenResult) LoginSdkHelper.parseLoginResult("raw", true)).token);
        assertEquals("unknown", ((FailureResult) LoginSdkHelper.parseLoginResult("", false)).code);
    }

    @Test
    public void aSessionEndsAtItsTimeoutUnlessThePageShowsAndIgnoresOtherSessions() throws Exception {
        startSession(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        // Nine seconds in, a callback for session 0 does nothing because its id is not the current
        // one. One more second fires the timeout, which reports 600015 and clears the session.
        new SdkCallback(bridge, 0).invoke(new TokenResult("stale"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(pageEvent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(pageEvent(), pageEvent().contains("600015") && pageEvent().contains("一键登录超时"));
        assertNull(bridge.currentSession);

        startSession(2);
        // After a show result, 20 s of looper time pass with no timeout, and a later token still
        // reaches the page.
        LoginSdkHelper.sdkCallback.invoke(ShowResult.INSTANCE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(pageEvent(), pageEvent().contains("\\\"event\\\":\\\"show\\\""));
        LoginSdkHelper.sdkCallback.invoke(new TokenResult("tok"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pageEvent(), pageEvent().contains("\\\"token\\\":\\\"tok\\\""));
    }

    @Test
    public void theSdksLoginPageBecomesABottomSheetWhoseCloseButtonCancels() {
        startSession(3);
        ActivityController<LoginAuthActivity> page = Robolectric.buildActivity(LoginAuthActivity.class).setup();
        page.pause().resume();

        WindowManager.LayoutParams window = page.get().getWindow().getAttributes();
        DisplayMetrics display = page.get().getResources().getDisplayMetrics();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, window.gravity);
        // The sheet is the screen width less 16 dp on each side, with the dp margin truncated to
        // whole pixels before doubling: at density 2.0 and 1080 px wide, 1080 - 32 * 2 = 1016.
        assertEquals(display.widthPixels - (int) (16 * display.density) * 2, window.width);
        assertEquals(0.5f, window.dimAmount, 0f);
        assertTrue((window.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        // The SDK's own page config asks for the same sheet.
        AuthUIConfig config = (AuthUIConfig) LoginSdkHelper.createAuthUiConfig(page.get(), AuthUiParams.current);
        assertEquals(window.width, config.getDialogWidth());
        assertEquals(window.height, config.getDialogHeight());

        ArrayList<View> closeButtons = new ArrayList<>();
        // The close button is found by its content description and must be the only match;
        // clicking it sends a cancel event and ends session 3.
        page.get().getWindow().getDecorView().findViewsWithText(closeButtons, "关闭一键登录", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, closeButtons.size());
        closeButtons.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pageEvent(), pageEvent().contains("\\\"event\\\":\\\"cancel\\\""));
        assertNull(bridge.currentSession);
    }

    private static WebResourceRequest request(String url) {
        // A main-frame GET for the given URL with no headers, enough to drive
        // shouldOverrideUrlLoading.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void privacyPagesOpenInTheAppAndKeepOnlyTheAppsLinks() {
        String url = AuthUiParams.current.appPrivacyTwoUrl;
        // The protocol action, limited to the app's package, must resolve to
        // NumberAuthProtocolActivity, which loads the url extra.
        Intent intent = new Intent(AuthUiParams.current.protocolAction).setPackage(activity.getPackageName())
                .putExtra("url", url).putExtra("name", AuthUiParams.current.appPrivacyTwoName);
        assertEquals(NumberAuthProtocolActivity.class.getName(),
                activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity page = Robolectric.buildActivity(NumberAuthProtocolActivity.class, intent).setup().get();
        WebView pageView = findWebView(page.getWindow().getDecorView());
        WebViewClient client = shadowOf(pageView).getWebViewClient();
        assertEquals(url, shadowOf(pageView).getLastLoadedUrl());
        client.onPageFinished(pageView, url);
        // The WebView is checked for visibility once 700 ms of looper time follow onPageFinished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(View.VISIBLE, pageView.getVisibility());

        // A link on the app host stays in the WebView despite an upper-case scheme and host and no
        // port. Another https link opens an ACTION_VIEW intent instead, and an intent: link is
        // stopped with nothing started.
        assertFalse(client.shouldOverrideUrlLoading(pageView, request("HTTPS://APP-HOST.example/app/terms.html")));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(pageView, request("https://other.example/terms")));
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/terms", browser.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(pageView, request("intent://scan/#Intent;end")));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
