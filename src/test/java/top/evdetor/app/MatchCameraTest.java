/*
 * Drives the match screen under Robolectric, with cameras added and the camera permission granted,
 * and checks what reaches its engine, overlay and camera controls. Each test gets a fresh activity
 * from the setup method. Teardown pauses and stops the activity only if it is still started,
 * because some tests stop the camera themselves. The analyzer and the wide camera run on their own
 * threads, so tests poll with runUntil, which advances the main looper and sleeps in step. The
 * frame-in-flight helper drains the pipeline's executors so the frames value stops changing before
 * a test reads it or publishes its own result.
 */
package top.evdetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.camera2.CaptureRequest;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ActivityCallback;
import unnamed.CameraProviderHolder;
import unnamed.CameraSelector;
import unnamed.CameraStore;
import unnamed.ContentHost;
import unnamed.CropBox;
import unnamed.Detection;
import unnamed.DetectionSide;
import unnamed.FrameResult;
import unnamed.InferencePipeline;
import unnamed.LensFacing;
import unnamed.PoseTrackerTest;
import unnamed.WideCamera;

/** The match screen's camera: frames to the engine and the overlay (J18), lens and zoom (J28), zoom and overlay controls. */
@RunWith(RobolectricTestRunner.class)
public class MatchCameraTest {
    /**
     * The controller is kept next to the activity because teardown drives the lifecycle through
     * it.
     */
    private ActivityController<MatchActivity> controller;
    private MatchActivity activity;

    @Before
    public void openWithTheCamera() {
        // setup() takes the activity through create, start and resume, so the cameras and the
        // permission must be in place before it runs.
        ProgramStart.addCameras();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class).putExtra("COURT_ID", "1");
        controller = Robolectric.buildActivity(MatchActivity.class, intent).setup();
        activity = controller.get();
    }

    @After
    public void close() {
        // A test that already called stopTheCameraAndShowTheFrameInFlight leaves the activity
        // stopped, so this check skips a second pause and stop and goes straight to destroy.
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            controller.pause().stop();
        }
        controller.destroy();
    }

    /** Runs the main looper in step with the clock (the analyzer and the wide camera have threads of their own). */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 250 rounds of 20 ms of looper time plus 20 ms of real sleep, which
        // is about five seconds of real time. The sleep lets the other threads make progress while
        // the looper clock moves.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // The condition is checked again after the loop, so a timeout fails the test instead of
        // returning quietly.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Stops the camera, then waits for the frame in flight: in the analyzer, in the pipeline's
     * frameChannel, on its decode executor, or in the model on its infer executor (which resumes on
     * the decode executor). A round that begins with frameChannel empty leaves the pipeline idle,
     * its last FrameResult sent to the result loop, which shows it on the main looper.
     */
    private void stopTheCameraAndShowTheFrameInFlight() throws Exception {
        // Pausing and stopping the activity stops the camera, so no new frame enters after this
        // point.
        controller.pause().stop();
        // Waiting on an empty task gives analyzer work queued ahead of it on the activity's
        // executor its turn first.
        activity.executor.submit(() -> { }).get();
        InferencePipeline pipeline = activity.engine.pipeline;
        boolean lastRound;
        do {
            // The check is taken before the round. If the channel was already empty, this round's
            // passes finish whatever was in progress and the loop ends. Otherwise another round
            // picks up the frame that was still queued.
            lastRound = pipeline.frameChannel.isEmpty();
            // The order is decode, infer, then decode again, because inference hands its result
            // back to the decode executor.
            pipeline.decodeExecutor.submit(() -> { }).get();
            pipeline.inferExecutor.submit(() -> { }).get();
            pipeline.decodeExecutor.submit(() -> { }).get();
        } while (!lastRound);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cameraFramesReachTheScreenAndTheOverlayPlacesADetection() throws Exception {
        // Waiting past the first frames means the values checked come from a pipeline that is
        // already running.
        runUntil(() -> activity.engine.frames.getValue() != null && activity.engine.frames.getValue().index >= 2);
        FrameResult frame = activity.engine.frames.getValue();
        assertEquals(864, frame.width);
        assertEquals(480, frame.height);
        // Without PoseTrackerTest.writeOutputs, which the overlay test calls, frames carry no
        // detections.
        assertTrue(frame.detections.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        String screen = ContentHost.dump(activity);
        // The frame is read again after idling because a newer one may have arrived. The screen
        // line must match the frame that is actually shown.
        FrameResult shown = activity.engine.frames.getValue();
        assertTrue(screen, screen.contains("帧 " + shown.index + " · 时间 " + shown.timestampMs));

        // A stopped camera delivers no more frames; the frame in flight is let through first.
        stopTheCameraAndShowTheFrameInFlight();
        // Box 40,8-56,24 of the 96×32 strip on a 1920×1080 frame: scale 33.75, offset −660, 0.
        ArrayList<Detection> detections = new ArrayList<>();
        // The centre 48,16 maps to 48×33.75−660 = 960 and 16×33.75 = 540, giving the (960, 540)
        // asserted below. The 7 appears on screen as #7 and the 0.9 as 0.90.
        detections.add(new Detection(new float[] {40, 8, 56, 24}, DetectionSide.FRONT, new float[0], 0.9F, 7, 0, false));
        // The scale is 1080/32 = 33.75, and the offset is (96×33.75−1920)/2 = 660. The crop
        // 24,4-72,28 becomes 24×33.75−660 = 150, 4×33.75 = 135, 72×33.75−660 = 1770 and 28×33.75 =
        // 945, the "150,135-1770,945" checked below.
        activity.engine.publish(new FrameResult(100, 1920, 1080, detections, new CropBox(new float[] {24, 4, 72, 28}),
                12L, 5000L, 3L, null));
        activity.setScreenLock(true);
        shadowOf(Looper.getMainLooper()).idle();
        screen = ContentHost.dump(activity);
        assertTrue(screen, screen.contains("#7 0.90 (960, 540)"));
        assertTrue(screen, screen.contains("裁剪 150,135-1770,945"));
    }

    @Test
    public void theLensButtonCyclesBackFrontWideAndZoomReachesTheCamera() throws Exception {
        // The shared provider's store records which selector is bound and the capture options sent
        // to the camera control.
        CameraStore store = CameraProviderHolder.SHARED.cameraStore;
        runUntil(() -> store.selector == CameraSelector.BACK);
        // Invoking the callback with 2 puts a 2.0 zoom ratio into the bound camera's capture
        // options.
        new ActivityCallback(activity, 3).invoke(2);
        assertEquals(2.0F, store.control.options.values.get(CaptureRequest.CONTROL_ZOOM_RATIO));

        // Each button is found by its label, which names the current lens. Clicks move BACK to
        // FRONT, FRONT to WIDE and WIDE back to BACK.
        assertTrue(ContentHost.click(activity, "BACK"));
        runUntil(() -> store.selector == CameraSelector.FRONT);
        assertEquals(LensFacing.FRONT, activity.lensState.getValue());
        // The camera bound anew keeps the screen's zoom level.
        assertEquals(2.0F, store.control.options.values.get(CaptureRequest.CONTROL_ZOOM_RATIO));
        assertTrue(ContentHost.dump(activity).contains("2x"));

        // The wide lens leaves the shared store. Its selector goes null, and the activity's
        // renderer opens camera device "2" directly, shown in previewImage instead of cameraView.
        assertTrue(ContentHost.click(activity, "FRONT"));
        WideCamera wide = activity.renderer;
        assertNotNull(wide);
        assertNull(store.selector);
        assertEquals(View.GONE, activity.cameraView.getVisibility());
        assertEquals(View.VISIBLE, activity.previewImage.getVisibility());
        // The capture session opens on the renderer's own thread, so the test polls for it.
        runUntil(() -> wide.captureSession != null);
        assertEquals("2", wide.cameraDevice.getId());

        assertTrue(ContentHost.click(activity, "WIDE"));
        // Leaving wide clears the renderer at once, but the device closes and its handler thread
        // ends later. The test keeps the old reference so it can wait on them.
        assertNull(activity.renderer);
        runUntil(() -> store.selector == CameraSelector.BACK && !wide.handlerThread.isAlive());
        assertNull(wide.cameraDevice);
        assertEquals(View.VISIBLE, activity.cameraView.getVisibility());
        assertEquals(View.GONE, activity.previewImage.getVisibility());
        assertSame(LensFacing.BACK, activity.lensState.getValue());
    }

    @Test
    public void theZoomControlStepsTheBoundCameraToItsHighestLevelThenBackToOne() throws Exception {
        CameraStore store = CameraProviderHolder.SHARED.cameraStore;
        runUntil(() -> store.selector == CameraSelector.BACK);
        // 变焦 is the zoom control's label, and each click steps one level, starting here from 1x to
        // 2x.
        assertTrue(ContentHost.click(activity, "变焦"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ContentHost.dump(activity).contains(" · 2x"));
        assertEquals(2.0F, store.control.options.values.get(CaptureRequest.CONTROL_ZOOM_RATIO));
        // Six more steps reach 8x, the top of the camera's range; the next one goes back to 1x.
        for (int level = 3; level <= 9; level++) {
            assertTrue(ContentHost.click(activity, "变焦"));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ContentHost.dump(activity).contains(" · 1x"));
        assertEquals(1.0F, store.control.options.values.get(CaptureRequest.CONTROL_ZOOM_RATIO));
    }

    @Test
    public void theOverlayToggleShowsTheDetectionAndCropBoxes() throws Exception {
        // The tracker and its buffers appear on another thread once the model is set up, so the
        // test waits for them before writing outputs into them.
        runUntil(() -> activity.engine.pipeline.poseTracker != null && activity.engine.pipeline.poseTracker.bufferSets != null);
        // The written outputs make later frames carry four detections, which the next wait checks
        // for.
        PoseTrackerTest.writeOutputs(activity.engine.pipeline.poseTracker);
        runUntil(() -> activity.engine.frames.getValue() != null && activity.engine.frames.getValue().detections.size() == 4);
        // Draining here fixes the frame, so both dumps below read the same result.
        stopTheCameraAndShowTheFrameInFlight();
        // The first click on 检测框 turns the overlay on, and the click below turns it off.
        assertTrue(ContentHost.click(activity, "检测框"));
        shadowOf(Looper.getMainLooper()).idle();
        String screen = ContentHost.dump(activity);
        // The 864×480 frame's 1440×480 strip: scale 15, offset −288, 0; player 0 is cells −2,17-6,23.
        assertTrue(screen, screen.contains(" · 检测框 4"));
        // Splitting on the "#digit " label prefix yields one more part than there are labels, so
        // subtracting one counts them.
        assertEquals(screen, 4, screen.split("Text \"#\\d ").length - 1);
        // The scale is 480/32 = 15 and the offset is (1440−864)/2 = 288. The cells −2,17-6,23
        // become −2×15−288 = −318, 17×15 = 255, 6×15−288 = −198 and 23×15 = 345.
        assertTrue(screen, screen.contains("\"#0 0.98 (-318, 255)-(-198, 345)\""));
        // This crop covers the whole 864×480 frame.
        assertTrue(screen, screen.contains("\"裁剪 (0, 0)-(864, 480)\""));

        assertTrue(ContentHost.click(activity, "检测框"));
        shadowOf(Looper.getMainLooper()).idle();
        screen = ContentHost.dump(activity);
        // Once the overlay is off, no label, crop line or count remains in the dump.
        assertFalse(screen, screen.contains("#0 ") || screen.contains("裁剪") || screen.contains(" · 检测框 "));
    }
}
