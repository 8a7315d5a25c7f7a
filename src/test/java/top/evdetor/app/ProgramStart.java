package top.evdetor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.util.SizeF;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;

import unnamed.ContentHost;
import unnamed.NumberAuthBridge;

/**
 * The program's start under Robolectric (not one of the tests: run it with -Dtest=ProgramStart).
 * It launches the launcher, or with -Dstart.court=ID the match screen for that court, with the
 * extras -Dstart.idleBlackoutMs, -Dstart.pacerRho and -Dstart.flipDebug; runs the main looper for
 * -Dstart.seconds (default 3); then prints the screen, the WebView's URL and the log. With
 * -Dstart.oneTap=true it then calls the shell's one-tap login as the page would and prints what the
 * page receives.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {
    @Test
    public void start() {
        String court = System.getProperty("start.court");
        Activity activity;
        if (court == null) {
            activity = Robolectric.buildActivity(DefaultActivity.class).setup().get();
        } else {
            addCameras();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class).putExtra("COURT_ID", court);
            if (System.getProperty("start.idleBlackoutMs") != null) {
                intent.putExtra("IDLE_BLACKOUT_MS", Long.getLong("start.idleBlackoutMs"));
            }
            if (System.getProperty("start.pacerRho") != null) {
                intent.putExtra("PACER_RHO", Double.parseDouble(System.getProperty("start.pacerRho")));
            }
            if (System.getProperty("start.flipDebug") != null) {
                intent.putExtra("FLIP_DEBUG", Boolean.getBoolean("start.flipDebug"));
            }
            activity = Robolectric.buildActivity(MatchActivity.class, intent).setup().get();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("start.seconds", 3L)));
        System.out.println("== screen of " + activity.getClass().getSimpleName());
        System.out.println(ContentHost.dump(activity));
        WebView webView = findWebView(activity.getWindow().getDecorView());
        System.out.println("== WebView URL: " + (webView == null ? "(none)" : webView.getUrl()));
        if (webView != null && Boolean.getBoolean("start.oneTap")) {
            // The page's one-tap calls: available(), then login(), whose answer reaches the page's event handler.
            NumberAuthBridge bridge = (NumberAuthBridge) shadowOf(webView).getJavascriptInterface("KdaNumberAuth");
            System.out.println("== KdaNumberAuth.available(): " + bridge.available());
            bridge.login();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== after KdaNumberAuth.login() the page gets: " + shadowOf(webView).getLastEvaluatedJavascript());
        }
        System.out.println("== log");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.type + "/" + item.tag + ": " + item.msg + (item.throwable == null ? "" : " " + item.throwable));
        }
    }

    /**
     * Gives Robolectric's camera manager a main back camera (id 0: 9.8×7.4 mm at 6.9 mm, about
     * 70.8°) and a wider back camera (id 2: 6.4×4.8 mm at 2.2 mm, about 111°), so that the match
     * screen's wide-camera probe finds a wide lens.
     */
    static void addCameras() {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", backCamera(6.9F, new SizeF(9.8F, 7.4F)));
        shadowOf(manager).addCamera("2", backCamera(2.2F, new SizeF(6.4F, 4.8F)));
    }

    static CameraCharacteristics backCamera(float focalLength, SizeF sensorSize) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(characteristics).set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[] {focalLength});
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, sensorSize);
        return characteristics;
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
