package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.google.ai.edge.litert.TensorBuffer;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import top.evdetor.app.MatchActivity;

/** On-device detection (J19): decode, tracking and the prototype slots on model outputs the test sets. */
@RunWith(RobolectricTestRunner.class)
public class PoseTrackerTest {
    /** Players as cell x, cell y, heatmap channel (9 front, 10 back), logit; the last one overlaps the first. */
    public static final int[][] PLAYERS = {{2, 20, 9, 4}, {93, 20, 9, 4}, {30, 8, 10, 4}, {60, 8, 10, 4}, {3, 20, 10, 2}};

    /** Writes the outputs into every buffer set: players sized 8x6 cells, each with its own one-hot embedding. */
    public static void writeOutputs(PoseTracker pose) throws Exception {
        float[] heatmap = new float[33792];
        float[] sizes = new float[6144];
        float[] reid = new float[393216];
        for (int cell = 0; cell < 3072; cell++) {
            heatmap[cell * 11 + 9] = -10;
            heatmap[cell * 11 + 10] = -10;
            sizes[cell * 2] = 8;
            sizes[cell * 2 + 1] = 6;
        }
        for (int p = 0; p < PLAYERS.length; p++) {
            int cell = PLAYERS[p][1] * 96 + PLAYERS[p][0];
            heatmap[cell * 11 + PLAYERS[p][2]] = PLAYERS[p][3];
            reid[cell * 128 + p] = 1;
        }
        for (BufferSet set : pose.bufferSets) {
            write(set.bufferFor(OutputSlot.HM), heatmap);
            write(set.bufferFor(OutputSlot.WH), sizes);
            write(set.bufferFor(OutputSlot.REID), reid);
        }
    }

    private static void write(TensorBuffer buffer, float[] values) throws Exception {
        buffer.writeFloat(values);
    }

    @Test
    public void detectionsNeedSixFramesOfHistoryAndTheFourPlayersFillTheirSlots() throws Exception {
        MatchActivity activity = Robolectric.buildActivity(MatchActivity.class).get();
        PoseTracker pose = new PoseTracker(activity, InferencePipeline.MODEL_ASSET, "main");
        pose.setup();
        writeOutputs(pose);
        // The pipeline's lookup finds no reviewed prototype without a session.
        FunctionRef lookup = new FunctionRef(1, new InferencePipeline(new ModelRuntime()), InferencePipeline.class, "prototypeFor", "", 0, 5);
        PrototypeSlotTracker slots = new PrototypeSlotTracker(lookup, new InitialStatsFactory("test"), new SlotConfig(null));
        Bitmap frame = Bitmap.createBitmap(96, 32, Bitmap.Config.ARGB_8888);
        DecodeResult result = null;
        for (int index = 0; index <= 30; index++) {
            PreprocessedInput input = pose.preprocess(frame, index);
            result = pose.decode(input, pose.runInference(input));
            // Every box needs a size from each of six earlier frames: none before frame 6.
            assertEquals(index < 6 ? 0 : 4, result.detections.size());
            if (index >= 6) {
                slots.updateSlots(result.frameId, result.tracks);
            }
        }
        // The whole grid stays the crop, so grid cells are image cells: front players first, ids in score order.
        Detection first = (Detection) result.detections.get(0);
        assertEquals(DetectionSide.FRONT, first.side);
        assertEquals(0, first.trackId);
        assertArrayEquals(new float[] {-2, 17, 6, 23}, Arrays.copyOfRange(first.corners, 24, 28), 0.001F);
        assertEquals(1 / (1 + Math.exp(-4)), first.score, 1e-6);
        // The back candidate overlapping player 0 with a lower score is dropped: four players, four tracks.
        assertEquals(4, result.tracks.size());
        // 25 frames of each selected track fill the slots: back left to right 0 and 1, front 2 and 3.
        assertArrayEquals(new int[] {2, 3, 0, 1}, slots.slotPids);
        assertTrue(slots.allSlotsFilled());
        for (Object item : result.detections) {
            Detection detection = (Detection) item;
            assertTrue(detection.highlighted);
            assertEquals(slots.slotPids[detection.classId], detection.trackId);
        }
        // Each slot's own player matches it fully; the margin is slot 0's similarity minus slot 1's.
        assertEquals(-1.0F, ((Detection) result.detectionsByTrack.get(3)).slotMargin, 1e-5F);
        assertNotNull(((FrameSelection) ((java.util.Map) slots.slotsBySide.get("FRONT")).get(2)).getFeatures());
    }
}
