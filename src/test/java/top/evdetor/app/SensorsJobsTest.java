/*
 * Opens the match screen for court 1 under Robolectric against a local match server and checks
 * what the screen reports and shows: the rotation sensor's azimuth posted as an orientation
 * report, a board's flip turning the score sides while an app's flip does not, battery reports
 * from the sticky broadcast, on each change and once a minute, and the debug overlay drawn from
 * saved flags. Each test gets a fresh server from the setup method, whose origin is set as a
 * system property before any screen opens. waitFor advances the main looper in step with real
 * sleeps, so the screen's network threads can reach the server while its clock moves.
 */
package top.evdetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.PowerManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.MatchServer;
import unnamed.ContentHost;
import unnamed.CropBox;
import unnamed.FlagSet;
import unnamed.FrameResult;
import unnamed.MatchUiState;
import unnamed.Origins;
import unnamed.PacerSettings;

/** Orientation report and board flip (J29), battery report (J30), the debug overlay (J31). */
@RunWith(RobolectricTestRunner.class)
public class SensorsJobsTest {
    /**
     * Started on port 0 for each test, so each run gets a free local port; stopped after each
     * test.
     */
    private MatchServer server;

    @Before
    public void startServer() throws Exception {
        // The cameras are added before any screen opens, so the match screen finds them when it
        // starts.
        ProgramStart.addCameras();
        server = MatchServer.start(0);
        System.setProperty(Origins.PROPERTY, server.origin());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(Origins.PROPERTY);
        // The rho is reset here, so a PACER_RHO passed in one test does not carry into the next.
        PacerSettings.rho = -1.0d;
    }

    /**
     * Every screen opens on court "1", the court that the server calls and reports below refer to.
     */
    private static MatchActivity open(Intent intent) {
        return Robolectric.buildActivity(MatchActivity.class, intent.putExtra("COURT_ID", "1")).setup().get();
    }

    private static Intent match() {
        return new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class);
    }

    /**
     * Checks at most once per 50 ms step, with maxMs 3000 giving up to 60 steps; the final check
     * is returned, so a condition met on the last step still counts.
     */
    private static boolean waitFor(BooleanSupplier condition, long maxMs) throws InterruptedException {
        for (long ms = 0; ms < maxMs && !condition.getAsBoolean(); ms += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }

    /**
     * Keeps only reports whose source is "app", in the server's order, and reads key as its string
     * content.
     */
    private List<String> fromApp(String kind, String key) {
        List<String> values = new ArrayList<>();
        for (JsonObject report : server.reports(kind)) {
            if ("app".equals(((JsonPrimitive) report.get("source")).getContent())) {
                values.add(((JsonPrimitive) report.get(key)).getContent());
            }
        }
        return values;
    }

    @Test
    public void theCamerasAzimuthGoesToTheServerAndTheBoardsFlipTurnsTheScore() throws Exception {
        Sensor sensor = ProgramStart.addRotationSensor();
        MatchActivity activity = open(match().putExtra("FLIP_DEBUG", true));
        // One pose at azimuth 120° must come back as an axis within half a degree of 120.
        shadowOf(ProgramStart.sensorManager()).sendSensorEventToListeners(ProgramStart.pose(sensor, 120.0));
        assertTrue(waitFor(() -> !fromApp("orientation", "axis").isEmpty(), 3000));
        assertEquals(120.0, Double.parseDouble(fromApp("orientation", "axis").get(0)), 0.5);
        assertTrue(waitFor(() -> ContentHost.dump(activity).contains("上报 1 次"), 3000));

        // The flip is sent only once the screen has a stream open at the server, which may take up
        // to 8 s.
        assertTrue(waitFor(() -> server.streamClients("1") > 0, 8000));
        server.boardFlip("1", true, 300.0);
        assertTrue(waitFor(() -> ContentHost.dump(activity).contains("左屏 = B 队 · 跟随看分板"), 3000));
        assertTrue(((MatchUiState) activity.session.uiState.getValue()).flipped);
        assertTrue(ContentHost.dump(activity).contains("对端 board · flip=true · axis=300.0°"));
    }

    @Test
    public void onlyTheBoardsFlipTurnsTheScoreAndTheAppsOwnReportIsNotTakenBack() throws Exception {
        MatchActivity activity = open(match().putExtra("FLIP_DEBUG", true));
        // A flip reported by an app, not a board, must leave the sides unturned.
        activity.session.sync.onOrientation("{\"clientId\":\"phone-2\",\"source\":\"app\",\"axis\":10.0,\"flip\":true}");
        assertTrue(waitFor(() -> ContentHost.dump(activity).contains("左屏 = A 队 · 不跟随 app"), 3000));
        // This screen's own report echoed back and a report without a source must both be ignored:
        // the last flip report stays the app's and the score is not flipped.
        activity.session.sync.onOrientation("{\"clientId\":\"" + activity.session.sync.clientId + "\",\"source\":\"board\",\"flip\":true}");
        activity.session.sync.onOrientation("{\"clientId\":\"board-1\",\"axis\":10.0,\"flip\":true}");
        assertEquals("app", activity.session.lastFlipReport.source);
        assertFalse(((MatchUiState) activity.session.uiState.getValue()).flipped);
    }

    @Test
    public void theStickyBatteryIsReportedAtOnceThenOnChangesAndEveryMinute() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Sent before the screen opens, so its first report comes from the sticky state at once.
        app.sendStickyBroadcast(ProgramStart.battery(55, BatteryManager.BATTERY_STATUS_DISCHARGING));
        open(match());
        assertTrue(waitFor(() -> fromApp("battery", "percent").size() == 1, 3000));

        app.sendBroadcast(ProgramStart.battery(54, BatteryManager.BATTERY_STATUS_CHARGING));
        assertTrue(waitFor(() -> fromApp("battery", "percent").size() == 2, 3000));
        assertEquals("true", fromApp("battery", "charging").get(1));
        // The periodic reading reports the sticky state even when unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(waitFor(() -> fromApp("battery", "percent").size() == 3, 3000));
        assertEquals(List.of("55", "54", "55"), fromApp("battery", "percent"));
    }

    @Test
    public void theOverlayShowsTheLiveStatsWhenTheSavedFlagsAreOnAndItsButtonClosesIt() throws Exception {
        MatchActivity plain = open(match());
        assertFalse(ContentHost.dump(plain).contains("帧率"));

        RuntimeEnvironment.getApplication().getSharedPreferences(FlagSet.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(FlagSet.KEY_DEBUG, true).putBoolean(FlagSet.KEY_OPENCV, true).commit();
        shadowOf((PowerManager) RuntimeEnvironment.getApplication().getSystemService(Context.POWER_SERVICE))
                .setCurrentThermalStatus(PowerManager.THERMAL_STATUS_SEVERE);
        MatchActivity activity = open(match().putExtra("PACER_RHO", 0.3));
        // Frames 0, 1, 3 and 4 are published and 2 is skipped, so one frame of five is missing:
        // the 20.0% gap; 40L is the inference time shown as 40ms, and rho 0.3 is the 30.0%.
        for (int i = 0; i < 5; i++) {
            if (i != 2) {
                activity.engine.publish(new FrameResult(i, 384, 128, new ArrayList(), new CropBox(new float[] {0, 0, 96, 32}),
                        40L, System.currentTimeMillis(), 25L, null));
            }
        }
        assertTrue(waitFor(() -> ContentHost.dump(activity).contains("fps · 帧 4"), 3000));
        String dump = ContentHost.dump(activity);
        assertTrue(dump, dump.contains("丢帧 降载 30.0%(丢 0) · 缺口 20.0%"));
        assertTrue(dump, dump.contains("耗时 推理 40ms"));
        assertTrue(dump, dump.contains("热控 严重 · 丢 50%"));

        // Clicking the overlay's close button must remove the live stats from the screen.
        assertTrue(ContentHost.click(activity, "关闭"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ContentHost.dump(activity).contains("帧率"));
    }
}
