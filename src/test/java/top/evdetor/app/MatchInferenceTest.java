/*
 * Opens the match screen against a local MatchServer, with cameras and the camera permission. It
 * follows the engine's pipeline from model setup through detection and slot prototypes to frame
 * upload. The open helper starts the server and sets the origin property before building the
 * activity; teardown destroys the activity, then stops the server and clears the property. waitFor
 * polls with real sleeps and matching main-looper time, because model setup and inference run on
 * other threads.
 */
package top.evdetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonObject;
import server.MatchServer;
import unnamed.ClientLogger;
import unnamed.ContentHost;
import unnamed.Detection;
import unnamed.FrameResult;
import unnamed.InferencePipeline;
import unnamed.Origins;
import unnamed.PoseTrackerTest;

/** The engine's pipeline on the match screen: the loading flag while the model is prepared, detection and slots from camera frames (J19), frame upload (J20). */
@RunWith(RobolectricTestRunner.class)
public class MatchInferenceTest {
    private MatchServer server;
    private ActivityController<MatchActivity> controller;

    @After
    public void stop() {
        // Teardown runs the full pause, stop and destroy chain, since no test here stops the
        // activity early.
        controller.pause().stop().destroy();
        server.stop();
        // Clearing the property keeps this server's origin out of later tests in the same JVM.
        System.clearProperty(Origins.PROPERTY);
    }

    private static boolean waitFor(BooleanSupplier condition, long maxMs) throws InterruptedException {
        // The loop uses steps of 20 ms of real and looper time and returns the final check,
        // leaving the caller to assert it.
        for (long ms = 0; ms < maxMs && !condition.getAsBoolean(); ms += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return condition.getAsBoolean();
    }

    private MatchActivity open() throws Exception {
        // Port 0 lets the server take a free port, which origin() then names.
        server = MatchServer.start(0);
        // The property is set before the activity is built, so the client reads this origin.
        System.setProperty(Origins.PROPERTY, server.origin());
        ProgramStart.addCameras();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class).putExtra("COURT_ID", "1");
        controller = Robolectric.buildActivity(MatchActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void theLoadingFlagShowsWhileTheModelIsPrepared() throws Exception {
        final MatchActivity activity;
        // The model's setup writes its GPU fallback to the client log: holding the log's lock holds setup there.
        synchronized (ClientLogger.aggregator.lock) {
            // The activity opens while this thread holds the log's lock, so isLoading stays true
            // while the block runs. Leaving the block releases setup, and isLoading turns false
            // afterwards.
            activity = open();
            assertTrue(waitFor(() -> Boolean.TRUE.equals(activity.isLoading.getValue()), 5000));
            assertTrue(ContentHost.dump(activity).contains("加载中"));
        }
        assertTrue(waitFor(() -> Boolean.FALSE.equals(activity.isLoading.getValue()), 5000));
        // Idling applies the posted UI update, so the dump reflects isLoading being false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ContentHost.dump(activity).contains("加载中"));
    }

    @Test
    public void cameraFramesAreDetectedTrackedAndUploaded() throws Exception {
        MatchActivity activity = open();
        InferencePipeline pipeline = activity.engine.pipeline;
        // The tracker's buffers exist only after model setup on another thread, so the test waits
        // for them before writing outputs.
        assertTrue(waitFor(() -> pipeline.poseTracker != null && pipeline.poseTracker.bufferSets != null, 5000));
        PoseTrackerTest.writeOutputs(pipeline.poseTracker);

        // Four players on the camera's frames: once the slots fill, each shows highlighted with its slot.
        assertTrue(waitFor(() -> {
            FrameResult frame = activity.engine.frames.getValue();
            // Only the first detection's highlighted flag is checked. The 20 s limit allows time
            // for the slots to fill over many frames.
            return frame != null && frame.detections.size() == 4 && ((Detection) frame.detections.get(0)).highlighted;
        }, 20000));
        // Slots filled from the detections keep prototypes in the session's sync cache, one for
        // each of the four players awaited above.
        JsonObject[] prototypes = activity.session.sync.cache.prototypes;
        for (int slot = 0; slot < 4; slot++) {
            assertNotNull(prototypes[slot]);
            assertEquals(128, ((JsonArray) prototypes[slot].get("reid_feat")).size());
        }

        // The frames reach the server; the screen shows the index, the time taken and the upload time.
        assertTrue(server.frameCount() > 0);
        FrameResult frame = activity.engine.frames.getValue();
        // A non-null uploadMs is what supplies the 上传 figure in the status line checked below.
        assertNotNull(frame.uploadMs);
        shadowOf(Looper.getMainLooper()).idle();
        String screen = ContentHost.dump(activity);
        // (?s) lets .* cross the dump's line breaks, and each figure must be a whole number.
        assertTrue(screen, screen.matches("(?s).*帧 \\d+ · 时间 \\d+ · 用时 \\d+ms · 延迟 \\d+ms · 上传 \\d+ms.*"));
    }
}
