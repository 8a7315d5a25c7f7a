/*
 * Robolectric tests for the KdaBoard JavaScript interface of DefaultActivity's WebView, called the
 * way page script would call it. bridgeOn feeds a page start and finish for a URL to the WebView's
 * client, flushes the main looper, then takes the registered interface. Each test calls bridge
 * methods, idles again, and checks the activity's orientation, window flags, saved settings or
 * next started intent. Pages under /app/ get their calls carried out, while the /site/ page on the
 * same host has every call refused.
 */
package top.evdetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.BoardBridge;
import unnamed.FlagSet;
import unnamed.LayoutCompose;

/** The page's KdaBoard calls, made on the running shell's bridge as JavaScript makes them. */
@RunWith(RobolectricTestRunner.class)
public class BoardBridgeTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own activity built
     * through create, start and resume.
     */
    private final DefaultActivity activity = Robolectric.buildActivity(DefaultActivity.class).setup().get();

    private static WebView webViewOf(Activity activity) {
        return ProgramStart.findWebView(activity.getWindow().getDecorView());
    }

    /** The shell's bridge once the page at url has loaded. */
    private BoardBridge bridgeOn(String url) {
        WebView webView = webViewOf(activity);
        // Start and finish are both sent, as in a real load. The bridge is fetched only after the
        // looper idles, so any work these callbacks post has run.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        idle();
        return (BoardBridge) shadowOf(webView).getJavascriptInterface("KdaBoard");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deviceFactsPreferTheBluetoothNameTrimmed() {
        BoardBridge bridge = bridgeOn("https://app-host.example/app/");
        // With a blank bluetooth_name, deviceName falls back to device_name, trimmed (" Hall TV "
        // gives "Hall TV"). A non-blank bluetooth name then takes precedence and is trimmed too ("
        // Court 3 " gives "Court 3").
        Settings.Global.putString(activity.getContentResolver(), "device_name", " Hall TV ");
        Settings.Secure.putString(activity.getContentResolver(), "bluetooth_name", "  ");
        assertEquals("Hall TV", bridge.deviceName());
        Settings.Secure.putString(activity.getContentResolver(), "bluetooth_name", " Court 3 ");
        assertEquals("Court 3", bridge.deviceName());
        // These are the values the bridge reports under this Robolectric setup.
        assertEquals("1.0.16", bridge.appVersion());
        assertEquals("robolectric", bridge.deviceManufacturer());
        assertEquals("robolectric", bridge.deviceModel());
        assertTrue(bridge.nativeRefreshOwner());
    }

    @Test
    public void boardModeTurnsLandscapeAndExitBoardTurnsBack() {
        BoardBridge bridge = bridgeOn("https://app-host.example/app/");
        bridge.setBoardMode(true);
        // Idling lets any work the bridge posts to the main thread run before orientation and
        // flags are read.
        idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        // Board mode both turns to sensor landscape and sets FLAG_KEEP_SCREEN_ON. exitBoard undoes
        // both, returning to portrait.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        bridge.exitBoard();
        idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void startMatchOpensTheCourtWhichReadsTheSavedDebugFlags() {
        // Cameras are registered first because a MatchActivity is built from the started intent
        // further down.
        ProgramStart.addCameras();
        BoardBridge bridge = bridgeOn("https://app-host.example/app/courts.html");
        // With arguments (false, true, true) the saved settings read back as debugEnabled true,
        // flipDebug false and overlay true.
        bridge.setDebugFlags(false, true, true);
        // The court id " 7 " arrives at the match activity trimmed to "7".
        bridge.startMatch(" 7 ");
        idle();
        FlagSet flags = LayoutCompose.readSettings(activity);
        assertTrue(flags.debugEnabled && !flags.flipDebug && flags.overlay);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchActivity.class.getName(), started.getComponent().getClassName());
        // The new match activity ends up with the same flip-debug and overlay values that were
        // saved above.
        MatchActivity match = Robolectric.buildActivity(MatchActivity.class, started).setup().get();
        assertEquals("7", match.activeCourtId);
        assertFalse(match.session.flipDebug);
        assertTrue(match.overlayEnabled);
    }

    @Test
    public void openCashierShowsTheCheckoutPageOnATrustedHostOnly() {
        BoardBridge bridge = bridgeOn("https://app-host.example/app/vip.html");
        // Neither refused URL starts an activity: one has a host outside checkout.example, the
        // other has a non-https scheme while naming that host.
        bridge.openCashier("https://evil.example/pay");
        bridge.openCashier("javascript://checkout.example/pay");
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Surrounding spaces are trimmed and a subdomain of checkout.example is accepted. The
        // cashier's WebView loads the exact trimmed URL.
        bridge.openCashier(" https://pay.checkout.example/order?id=9 ");
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, started).setup().get();
        assertEquals("https://pay.checkout.example/order?id=9", webViewOf(cashier).getUrl());
    }

    @Test
    public void anOffSitePageIsRefusedEveryCall() {
        // A page outside /app/ has all four calls ignored, so orientation, the saved debug flag
        // and the started intents stay as they were.
        BoardBridge bridge = bridgeOn("https://app-host.example/site/about.html");
        bridge.setBoardMode(true);
        bridge.setDebugFlags(true, true, true);
        bridge.startMatch("1");
        bridge.openCashier("https://checkout.example/pay");
        idle();
        assertNotEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertFalse(LayoutCompose.readSettings(activity).debugEnabled);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
