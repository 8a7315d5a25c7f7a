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

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;

import kotlinx.serialization.json.JsonObject;
import server.MatchServer;
import unnamed.ContentHost;
import unnamed.Origins;

/**
 * The program's start under Robolectric (not one of the tests: run it with -Dtest=ProgramStart).
 * It starts the match-server stand-in on a free local port and points evdetor.origin at it
 * (-Dstart.noServer=true leaves that port without a server, -Dstart.serverAfter=S starts it after
 * S seconds); launches the launcher, or with -Dstart.court=ID the match screen for that court, with
 * the extras -Dstart.idleBlackoutMs, -Dstart.pacerRho and -Dstart.flipDebug
 * (-Dstart.loginRequest=DEVICE has the server send that court a login request from DEVICE once
 * the screen listens); runs the main looper in real time for -Dstart.seconds (default 3); then
 * prints the screen, the WebView's URL, the log and what the server's client-log store received.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {
    @Test
    public void start() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        long serverAfterMs = Boolean.getBoolean("start.noServer") ? Long.MAX_VALUE : 1000L * Long.getLong("start.serverAfter", 0L);
        MatchServer server = serverAfterMs == 0L ? MatchServer.start(port) : null;
        System.setProperty(Origins.PROPERTY, "http://127.0.0.1:" + port);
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
        String loginDevice = System.getProperty("start.loginRequest");
        long endMs = serverAfterMs == Long.MAX_VALUE ? 0L : serverAfterMs;
        endMs += 1000L * Long.getLong("start.seconds", 3L);
        for (long ms = 0; ms < endMs; ms += 50) {
            if (server == null && ms == serverAfterMs) {
                System.out.println("== screen while the server is stopped (" + ms + " ms)");
                System.out.println(ContentHost.dump(activity));
                server = MatchServer.start(port);
            }
            if (loginDevice != null && server != null && server.streamClients(court) > 0) {
                System.out.println("== login request sent: " + server.requestLogin(court, loginDevice, 60_000L).id);
                loginDevice = null;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        System.out.println("== screen of " + activity.getClass().getSimpleName());
        System.out.println(ContentHost.dump(activity));
        WebView webView = findWebView(activity.getWindow().getDecorView());
        System.out.println("== WebView URL: " + (webView == null ? "(none)" : webView.getUrl()));
        System.out.println("== log");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.type + "/" + item.tag + ": " + item.msg + (item.throwable == null ? "" : " " + item.throwable));
        }
        System.out.println("== server " + (server == null ? "not started" : server.origin() + ": client log store (the app flushes 15 s after its first entry)"));
        if (server != null) {
            for (JsonObject entry : server.logEntries()) {
                System.out.println(entry);
            }
            server.stop();
        }
        System.clearProperty(Origins.PROPERTY);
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
