package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Follows players from frame to frame. Each detection (highest score first) continues the track of
 * its side whose latest box overlaps its own the most, with an IoU of at least 0.3, or starts a new
 * track; a track missed in more than maxMisses frames in a row ends. Features come with the
 * detections (the pose model's re-identification output), so the person embedder it holds is not
 * called.
 */
public final class ObjectTracker {
    public final FrameStore embedder;
    public final int maxMisses;
    /** The live tracks' latest detections, which the next preprocess centres its crop on. */
    public List<Detection> tracks = new ArrayList<>();
    public final ArrayList<TrackedObject> objects = new ArrayList<>();
    public int nextId;

    public ObjectTracker(FrameStore embedder, int maxMisses) {
        this.embedder = embedder;
        this.maxMisses = maxMisses;
    }

    /**
     * Returns the live tracks (inputs), this frame's detections with their track ids (outputs) and
     * each detected track's detection by id (slotMap).
     */
    public BufferSet track(List<Detection> detections, int frame, Bitmap bitmap, CropBox crop) {
        ArrayList<TrackedObject> unmatched = new ArrayList<>(objects);
        LinkedHashMap<Integer, Detection> byTrack = new LinkedHashMap<>();
        for (Detection detection : detections) {
            TrackedObject best = null;
            float bestIou = 0.3f;
            for (TrackedObject object : unmatched) {
                float iou = iou(object.detection.corners, detection.corners);
                if (object.side.equals(detection.side.name()) && iou >= bestIou) {
                    best = object;
                    bestIou = iou;
                }
            }
            if (best == null) {
                best = new TrackedObject(nextId++, detection, frame);
                objects.add(best);
            } else {
                unmatched.remove(best);
                best.update(detection, frame);
            }
            byTrack.put(best.pid, detection);
        }
        for (TrackedObject object : unmatched) {
            object.miss();
        }
        objects.removeIf(object -> object.misses > maxMisses);
        List<Detection> latest = new ArrayList<>(objects.size());
        for (TrackedObject object : objects) {
            latest.add(object.detection);
        }
        tracks = latest;
        return new BufferSet(new ArrayList<>(objects), new ArrayList<>(detections), byTrack, 0);
    }

    /** Overlap of the current boxes (the last four values of each). */
    private static float iou(float[] a, float[] b) {
        int i = a.length - 4;
        int j = b.length - 4;
        float w = Math.min(a[i + 2], b[j + 2]) - Math.max(a[i], b[j]);
        float h = Math.min(a[i + 3], b[j + 3]) - Math.max(a[i + 1], b[j + 1]);
        if (w <= 0 || h <= 0) {
            return 0.0f;
        }
        float union = (a[i + 2] - a[i]) * (a[i + 3] - a[i + 1]) + (b[j + 2] - b[j]) * (b[j + 3] - b[j + 1]) - w * h;
        return union > 0 ? w * h / union : 0.0f;
    }
}
