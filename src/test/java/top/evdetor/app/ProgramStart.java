package top.evdetor.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.util.Size;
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
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import unnamed.ContentHost;

/**
 * The program's start under Robolectric (not one of the tests: run it with -Dtest=ProgramStart).
 * It launches the launcher, or with -Dstart.court=ID the match screen for that court, with the
 * extras -Dstart.idleBlackoutMs, -Dstart.pacerRho and -Dstart.flipDebug, the camera permission
 * granted, and the lens -Dstart.lens; runs the main looper in step with the clock for
 * -Dstart.seconds (default 3); then prints the screen, the WebView's URL and the log.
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
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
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
            switchLens((MatchActivity) activity, System.getProperty("start.lens"));
        }
        run(Duration.ofSeconds(Long.getLong("start.seconds", 3L)));
        System.out.println("== screen of " + activity.getClass().getSimpleName());
        System.out.println(ContentHost.dump(activity));
        WebView webView = findWebView(activity.getWindow().getDecorView());
        System.out.println("== WebView URL: " + (webView == null ? "(none)" : webView.getUrl()));
        System.out.println("== log");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.type + "/" + item.tag + ": " + item.msg + (item.throwable == null ? "" : " " + item.throwable));
        }
    }

    /**
     * Runs the main looper in step with the wall clock, 20 ms at a time, so that the program's
     * background threads (camera, analyzer, network) keep pace with its main-thread clock.
     */
    private static void run(Duration duration) {
        for (long ms = 0; ms < duration.toMillis(); ms += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * With -Dstart.lens=FRONT|WIDE, presses the screen's lens button until that lens is on, half a
     * second apart.
     */
    private static void switchLens(MatchActivity activity, String lens) {
        for (int i = 0; lens != null && i < 3 && !lens.equals(activity.lensState.getValue().toString()); i++) {
            run(Duration.ofMillis(500));
            ContentHost.click(activity, activity.lensState.getValue().toString());
        }
    }

    /**
     * Gives Robolectric's camera manager a main back camera (id 0: 9.8×7.4 mm at 6.9 mm, about
     * 70.8°) and a wider back camera (id 2: 6.4×4.8 mm at 2.2 mm, about 111°), so that the match
     * screen's wide-camera probe finds a wide lens; both list RGBA output sizes.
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
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder
                .newBuilder().addOutputSize(PixelFormat.RGBA_8888, new Size(1920, 1080))
                .addOutputSize(PixelFormat.RGBA_8888, new Size(864, 480)).build());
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
