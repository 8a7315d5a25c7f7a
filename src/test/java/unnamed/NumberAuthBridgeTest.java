package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberAuthBridgeTest {
    @Test
    public void loginWithoutTheSchemeSecretTellsThePageItIsUnavailable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        NumberAuthBridge bridge = new NumberAuthBridge(() -> activity, () -> webView, () -> true);

        assertEquals(false, bridge.available());
        bridge.login();
        shadowOf(Looper.getMainLooper()).idle();

        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("\\\"event\\\":\\\"error\\\""));
        assertTrue(script, script.contains("\\\"code\\\":\\\"unavailable\\\""));
        assertEquals(null, bridge.currentSession);
    }

    @Test
    public void sdkResultsMapToPageResults() {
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
}
