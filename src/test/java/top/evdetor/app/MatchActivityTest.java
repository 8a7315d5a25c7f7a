/*
 * Robolectric tests for MatchActivity, the court's match screen. Before each test, shadow cameras
 * are registered. open() builds the activity from an intent carrying COURT_ID and
 * IDLE_BLACKOUT_MS, then advances the main looper's clock. Timed behaviour, such as the blackout
 * after the idle time and the back press that finishes only after a wait, runs on that simulated
 * clock through idleFor. Checks read the activity's public state fields, its window attributes and
 * ContentHost's text dump of the screen. One test uses a local server answering 401 to force the
 * expired-login dialog.
 */
package top.evdetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SizeF;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.time.Duration;

import kotlinx.coroutines.JobKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppState;
import unnamed.ContentHost;
import unnamed.MatchEngine;
import unnamed.Origins;
import unnamed.PacerSettings;
import unnamed.ScreenLockHolder;

@RunWith(RobolectricTestRunner.class)
public class MatchActivityTest {
    /**
     * Set by open() so a test can send new intents or run lifecycle steps on the same activity.
     */
    private ActivityController<MatchActivity> controller;

    @Before
    public void addCameras() {
        // Runs before every test, so each starts from the same camera set. The wide-camera test
        // then replaces some of these cameras.
        ProgramStart.addCameras();
    }

    private MatchActivity open(String court, long idleBlackoutMs) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class).putExtra("COURT_ID", court)
                .putExtra("IDLE_BLACKOUT_MS", idleBlackoutMs);
        controller = Robolectric.buildActivity(MatchActivity.class, intent).setup();
        // The 100 ms idle lets work posted during startup run, and it counts toward any idle timer
        // started at launch.
        idle(Duration.ofMillis(100));
        return controller.get();
    }

    private static void idle(Duration duration) {
        // idleFor moves the looper's fake clock forward by the given time, running every task that
        // falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static void tap(MatchActivity activity) {
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point form one tap. The idle after it lets the
        // tap's effects reach the screen.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idle(Duration.ofMillis(100));
    }

    @Test
    public void opensTheCourtWithItsExtrasAndTheWideCamera() {
        // Each extra is checked at its destination: IDLE_BLACKOUT_MS reaches blackoutState.idleMs,
        // PACER_RHO reaches the static PacerSettings.rho, and FLIP_DEBUG reaches
        // session.flipDebug.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class).putExtra("COURT_ID", "3")
                .putExtra("IDLE_BLACKOUT_MS", 5000L).putExtra("PACER_RHO", 0.25).putExtra("FLIP_DEBUG", false);
        MatchActivity activity = Robolectric.buildActivity(MatchActivity.class, intent).setup().get();
        idle(Duration.ofMillis(100));

        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(5000L, activity.blackoutState.idleMs);
        assertEquals(0.25, PacerSettings.rho, 0.0);
        // Among the cameras ProgramStart.addCameras registers, id "2" is the one picked.
        assertEquals("2", activity.cameraIdState.getValue());
        assertEquals("3", activity.activeCourtId);
        assertFalse(activity.session.flipDebug);
        assertEquals("android.permission.CAMERA", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        String screen = ContentHost.dump(activity);
        // The fresh screen shows "0 : 0" beside the camera view and no expired-login text.
        assertTrue(screen, screen.contains("0 : 0") && screen.contains("AndroidView view=CameraView"));
        assertFalse(screen, screen.contains("登录已失效"));
    }

    @Test
    public void changingCourtRestartsTheSessionAndLeavesBlackout() {
        MatchActivity activity = open("1", 60000L);
        MatchEngine first = activity.engine;
        activity.blackoutState.blackedOutState.setValue(true);

        // A new intent with the same court id keeps the running engine. Only a different id
        // rebuilds it.
        controller.newIntent(new Intent(activity, MatchActivity.class).putExtra("COURT_ID", "1"));
        assertSame(first, activity.engine);
        controller.newIntent(new Intent(activity, MatchActivity.class).putExtra("COURT_ID", "2"));
        idle(Duration.ofMillis(100));

        assertEquals("2", activity.activeCourtId);
        assertNotSame(first, activity.engine);
        // Switching courts stops the old engine's pipeline and live stats, moves the session to
        // court "2" and ends the blackout set above.
        assertTrue(first.pipeline.stopped && first.liveStats.stopped);
        assertEquals("2", activity.session.courtId);
        assertFalse(activity.blackoutState.isBlackedOut());
        assertTrue(ContentHost.dump(activity).contains("0 : 0"));
    }

    @Test
    public void blacksOutAfterTheIdleTimeAndATapWakes() {
        MatchActivity activity = open("1", 2000L);
        // With a 2000 ms idle time: after 100 ms in open plus 1500 ms, 1600 ms have passed and the
        // screen is still lit. After another 1000 ms, 2600 ms have passed and it has blacked out.
        idle(Duration.ofMillis(1500));
        assertFalse(activity.blackoutState.isBlackedOut());

        idle(Duration.ofMillis(1000));
        assertTrue(activity.blackoutState.isBlackedOut());
        // Blackout dims the window to brightness 0.01 and hides the "0 : 0" text. After the tap,
        // brightness returns to -1, which WindowManager.LayoutParams treats as no override.
        assertEquals(0.01F, activity.getWindow().getAttributes().screenBrightness, 0.0F);
        assertFalse(ContentHost.dump(activity).contains("0 : 0"));

        tap(activity);
        assertFalse(activity.blackoutState.isBlackedOut());
        assertEquals(-1.0F, activity.getWindow().getAttributes().screenBrightness, 0.0F);
        assertTrue(ContentHost.dump(activity).contains("0 : 0"));
    }

    @Test
    public void lockShowsTheLockedLayerKeepsTheScreenAwakeAndUnlocks() {
        MatchActivity activity = open("1", 1000L);
        // The idle time is 1000 ms, yet 3000 ms pass with no blackout while the lock is on.
        activity.setScreenLock(true);
        idle(Duration.ofMillis(3000));

        // The lock state is held on the static ScreenLockHolder.CONTROLLER as well as in the
        // activity's screenLocked state, and clicking "解锁" clears both.
        assertTrue(ScreenLockHolder.CONTROLLER.locked);
        assertFalse(activity.blackoutState.isBlackedOut());
        assertTrue(ContentHost.dump(activity).contains("解锁"));

        assertTrue(ContentHost.click(activity, "解锁"));
        idle(Duration.ofMillis(100));
        assertFalse(ScreenLockHolder.CONTROLLER.locked);
        assertFalse((Boolean) activity.screenLocked.getValue());
        assertFalse(ContentHost.dump(activity).contains("解锁"));
    }

    @Test
    public void backClosesTheGateThenUnlocksThenWakesThenFinishesAfterASecond() {
        MatchActivity activity = open("1", 60000L);
        // Each back press removes one layer, in order: the gate panel, the screen lock, then the
        // blackout. A fourth press alone does not finish. A press made more than a second later
        // does.
        activity.gateState.visible.setValue(true);
        activity.setScreenLock(true);
        activity.blackoutState.blackedOutState.setValue(true);
        idle(Duration.ofMillis(100));

        activity.onBackPressed();
        assertFalse((Boolean) activity.gateState.visible.getValue());
        activity.onBackPressed();
        assertFalse((Boolean) activity.screenLocked.getValue());
        activity.onBackPressed();
        assertFalse(activity.blackoutState.isBlackedOut());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        idle(Duration.ofMillis(1100));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anExpiredLoginShowsThePendingDialogWhoseConfirmFinishes() throws Exception {
        // The server refuses the health check and then the token refresh: the login has expired.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
        });
        server.start();
        // Origins.PROPERTY sends the activity's requests to the local server, so both the
        // connection check and the refresh get 401.
        System.setProperty(Origins.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            MatchActivity activity = open("1", 60000L);
            // Each round sleeps 50 ms of real time, giving work outside the main looper time to
            // finish, then advances the looper 50 ms to run what it posted. The loop stops when
            // the dialog text appears, or after 100 rounds.
            for (int i = 0; i < 100 && !ContentHost.dump(activity).contains("登录已失效"); i++) {
                Thread.sleep(50);
                idle(Duration.ofMillis(50));
            }
            assertTrue(AppState.loginExpired);
            assertTrue(ContentHost.dump(activity).contains("登录已失效"));

            // Confirming the dialog finishes the activity right away. After the next idle, the
            // dialog text is gone.
            assertTrue(ContentHost.click(activity, "确定"));
            assertTrue(activity.isFinishing());
            idle(Duration.ofMillis(100));
            assertFalse(ContentHost.dump(activity).contains("登录已失效"));
        } finally {
            System.clearProperty(Origins.PROPERTY);
            server.stop(0);
            // loginExpired is a static field, so it is reset here to keep later tests from
            // starting expired.
            AppState.loginExpired = false;
        }
    }

    @Test
    public void destroyStopsTheSessionAndGivesUpTheLock() {
        MatchActivity activity = open("1", 60000L);
        MatchEngine engine = activity.engine;

        // A full teardown clears engine and session and stops the pipeline and live stats. It also
        // closes the interpreter, cancels the lifecycle scope's job, shuts the executor down,
        // releases the activity from the static lock holder and turns PacerSettings.active off.
        controller.pause().stop().destroy();

        assertNull(activity.engine);
        assertNull(activity.session);
        assertTrue(engine.pipeline.stopped && engine.liveStats.stopped);
        assertTrue(engine.pipeline.runtime.interpreter.closed.get());
        assertFalse(JobKt.isActive(activity.lifecycleScope.getCoroutineContext()));
        assertTrue(activity.executor.isShutdown());
        assertNull(ScreenLockHolder.CONTROLLER.activity);
        assertFalse(PacerSettings.active);
    }

    @Test
    public void aBackCameraIsWideOnlyAtTwelveDegreesWiderThanTheMainOne() {
        // Main: 9.8 mm at 5.35 mm is about 85°; the other: 6.4 mm at 2.93 mm is about 95°, which
        // clears 92° but not 85° + 12°.
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // Cameras "0" and "2" are replaced by two back cameras, "0" and "1", each given by focal
        // length and sensor size, from which their fields of view follow.
        shadowOf(manager).removeCamera("0");
        shadowOf(manager).removeCamera("2");
        shadowOf(manager).addCamera("0", ProgramStart.backCamera(5.35F, new SizeF(9.8F, 7.4F)));
        shadowOf(manager).addCamera("1", ProgramStart.backCamera(2.93F, new SizeF(6.4F, 4.8F)));

        // With neither back camera meeting the rule, no wide camera is chosen and cameraIdState
        // stays null.
        assertNull(open("1", 60000L).cameraIdState.getValue());
    }
}
