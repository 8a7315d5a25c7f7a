/*
 * Robolectric tests for DefaultActivity, the WebView shell. Each test finds the WebView under the
 * content view, feeds page-lifecycle callbacks to its WebViewClient the way the platform would,
 * and flushes the main looper. Each test then checks the last loaded URL, the reload count, the
 * requested orientation or ContentHost's text dump of the screen. The last test runs a local HTTP
 * server that answers 401 to everything and points Origins.PROPERTY at it, so InferenceClient's
 * connection check marks the login expired before the shell is paused and resumed.
 */
package top.evdetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import unnamed.AppState;
import unnamed.ContentHost;
import unnamed.InferenceClient;
import unnamed.Origins;

/** The launcher's jobs, driven through the WebView's client as the platform calls it. */
@RunWith(RobolectricTestRunner.class)
public class DefaultActivityTest {
    /**
     * The controller is kept so a test can pause and resume the same activity later.
     */
    private final ActivityController<DefaultActivity> controller = Robolectric.buildActivity(DefaultActivity.class).setup();
    private final DefaultActivity activity = controller.get();

    private WebView webView() {
        // The helper relies on the WebView being the first child of the first child of the
        // android.R.id.content view.
        ViewGroup host = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (WebView) host.getChildAt(0);
    }

    /**
     * Idling after the page start lets the shell's reaction to the URL, such as an orientation
     * change, run before a test asserts on it.
     */
    private void pageStarted(String url) {
        shadowOf(webView()).getWebViewClient().onPageStarted(webView(), url, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsTheShellOnTheAppHomePage() {
        // The dump doubles as the failure message, so a failing run prints what was on screen.
        assertTrue(ContentHost.dump(activity), ContentHost.dump(activity).contains("AndroidView view=WebView"));
        assertEquals("https://app-host.example:443/app/", shadowOf(webView()).getLastLoadedUrl());
    }

    @Test
    public void mainFrameFailureShowsTheErrorScreenAndRetryReloads() {
        String url = "https://app-host.example:443/app/";
        WebViewClient client = shadowOf(webView()).getWebViewClient();
        pageStarted(url);
        // isForMainFrame returning true makes this a main-frame failure. Only after the following
        // onPageFinished and idle does the error screen show.
        client.onReceivedError(webView(), new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        }, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        client.onPageFinished(webView(), url);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ContentHost.dump(activity), ContentHost.dump(activity).contains("\"网络不太给力\""));

        // The retry button reloads the WebView exactly once. A later clean start and finish of the
        // same URL takes the error screen away.
        assertTrue(ContentHost.click(activity, "重试"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(webView()).getReloadInvocations());
        pageStarted(url);
        client.onPageFinished(webView(), url);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ContentHost.dump(activity), ContentHost.dump(activity).contains("网络不太给力"));
    }

    @Test
    public void theBoardPageTurnsLandscapeAndOtherPagesPortrait() {
        // board.html asks for sensor landscape, and the next non-board page returns to portrait.
        pageStarted("https://app-host.example:443/board.html");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        pageStarted("https://app-host.example:443/app/");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void aRefusedTokenRefreshSendsTheResumedShellToTheLoginPage() throws Exception {
        // Port 0 lets the system choose a free port. A length of -1 sends headers only, so each
        // request gets a bare 401.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
        });
        server.start();
        // The property sends the client's requests to this server. The finally block clears it and
        // stops the server so later tests use the default origin.
        System.setProperty(Origins.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            InferenceClient client = new InferenceClient();
            // checkConnection is a suspend function. Passing runBlocking's continuation lets Java
            // call it and wait for it to finish.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> client.checkConnection((Continuation) cont));
        } finally {
            System.clearProperty(Origins.PROPERTY);
            server.stop(0);
        }
        assertTrue(AppState.loginExpired);

        pageStarted("https://app-host.example:443/app/match.html?court=3");
        // On resume, the expired flag makes the shell load the login page with reason=expired and
        // ret set to the encoded path and query of the current page. For example,
        // /app/match.html?court=3 becomes %2Fapp%2Fmatch.html%3Fcourt%3D3. The flag is cleared
        // once used.
        controller.pause().resume();
        assertEquals("https://service.example:443/app/login.html?ret=%2Fapp%2Fmatch.html%3Fcourt%3D3&reason=expired",
                shadowOf(webView()).getLastLoadedUrl());
        assertFalse(AppState.loginExpired);
    }
}
