/*
 * Keeps four appearance slots, two for the back side and two for the front, each filled with a
 * copy of a selected track's feature history, and matches each frame's detections to those slots.
 * updateSlots drives everything, once per frame. It applies corrected vectors queued by the
 * PrototypeUpdater and drops histories of vanished tracks. It then chooses four tracks, samples
 * every fifth hit into histories and copies those histories into slots. Finally it assigns
 * detections to slots by cosine similarity with the Hungarian method, then expires stale slots or
 * locks the layout after the anchor frame.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PrototypeSlotTracker {

    /**
     * Maps a track pid to its Prototype; called when a sampled feature is added to a history, and
     * the result labels that frame.
     */
    public final FunctionRef prototypeLookup;
    /**
     * Receives the text messages built when a slot expires and when the layout locks.
     */
    public final InitialStatsFactory logger;

    /**
     * Side name to a map of slot index to FrameSelection; a null value marks an empty slot, and
     * allSlotsFilled is true only when none of the four is null.
     */
    public final LinkedHashMap slotsBySide;
    /**
     * Track pid to that track's own FrameSelection history; slots hold copies, so corrections
     * reach slots only through refreshSlots.
     */
    public final HashMap histories;
    /**
     * Track pid to how many current-frame detections of that selected track have been counted;
     * removed together with its history.
     */
    public final HashMap hitCounts = new HashMap();
    /**
     * Owns the queue of corrected vectors and the optional callback that schedules refresh tasks.
     */
    public final PrototypeUpdater updater;

    /**
     * Up to four pids (two front, then two back) chosen together; an empty list means no selection
     * is active.
     */
    public ArrayList selectedIds = new ArrayList();

    /**
     * False until the first slot fill after a new selection, so det.assignSlot is called at fill
     * time only once per selection.
     */
    public boolean slotsAssigned;

    /**
     * Pid held by each slot index 0..3, or -1 when the slot is empty.
     */
    public final int[] slotPids = new int[4];
    /**
     * Frame in which each slot was last filled or matched, or -1; drives the 30 frame expiry and
     * the anchor lock test.
     */
    public final int[] slotLastSeen = new int[4];
    /**
     * Volatile so a value written by another thread is seen here; -1 disables locking.
     */
    public volatile int anchorFrame = -1;
    /**
     * Once true, slots are no longer expired and the lock check is skipped.
     */
    public volatile boolean anchorLocked = false;

    /**
     * Only the exact string "mean" selects mean-gallery scoring; any other value scores by the
     * best single gallery vector.
     */
    public final String aggregation;

    public PrototypeSlotTracker(FunctionRef prototypeLookup, InitialStatsFactory logger, SlotConfig cfg) {
        // Capacity for a two-entry map, reused for each of the three maps below.
        int capacity = MapsKt.mapCapacity(2);
        this.prototypeLookup = prototypeLookup;
        this.logger = logger;

        String aggRaw = "max".toLowerCase(Locale.ROOT);
        this.aggregation = aggRaw.equals("mean") ? "mean" : "max";

        // Slots 0 and 1 belong to the back side, slots 2 and 3 to the front side
        LinkedHashMap backSlots = new LinkedHashMap(capacity);
        MapHelper.putAll(backSlots, new ValuePair[]{new ValuePair(0, null), new ValuePair(1, null)});
        LinkedHashMap frontSlots = new LinkedHashMap(capacity);
        MapHelper.putAll(frontSlots, new ValuePair[]{new ValuePair(2, null), new ValuePair(3, null)});
        LinkedHashMap sides = new LinkedHashMap(capacity);
        MapHelper.putAll(sides, new ValuePair[]{new ValuePair("BACK", backSlots), new ValuePair("FRONT", frontSlots)});
        slotsBySide = sides;

        histories = new HashMap();

        // Both arrays start at -1 so every slot reads as empty and never seen.
        this.updater = new PrototypeUpdater(cfg);
        for (int i = 0; i < 4; ++i) {
            slotPids[i] = -1;
            slotLastSeen[i] = -1;
        }
    }

    /**
     * Keeps detections of the given side with confidence at least 0.5, sorts them with
     * SortSelector(16) and returns at most the first two. For three qualifying detections only two
     * come back, and one detection yields a list of size one.
     */
    public static List filterBySide(ArrayList dets, String side) {
        ArrayList sideDets = new ArrayList();
        for (Object element : dets) {
            TrackedObject det = (TrackedObject) element;
            if (Intrinsics.areEqual(det.side, side) && det.confidence() >= 0.5F) {
                sideDets.add(element);
            }
        }

        return CollectionsKt.take(CollectionsKt.sortedWith(sideDets, new SortSelector(16)), 2);
    }

    /**
     * Returns false as soon as any slot on either side is null, so a single empty slot reopens
     * sampling, selection and the reset check in updateSlots.
     */
    public final boolean allSlotsFilled() {
        for (LinkedHashMap slots : (Collection<LinkedHashMap>) this.slotsBySide.values()) {
            for (Object value : (Collection) slots.values()) {
                FrameSelection selection = (FrameSelection) value;
                if (selection == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * After a correction of a track's history: every slot holding a copy of it (the same serial)
     * takes a fresh copy.
     */
    public final void refreshSlots(FrameSelection selection) {
        // Matching uses serial, not identity, because slots hold copies; each match gets a new
        // copy, so a slot never shares an object with the history.
        for (LinkedHashMap slots : (Collection<LinkedHashMap>) this.slotsBySide.values()) {
            for (Map.Entry entry : (Set<Map.Entry>) slots.entrySet()) {
                FrameSelection held = (FrameSelection) entry.getValue();
                if (held != null && held.serial == selection.serial) {
                    entry.setValue(selection.copy());
                }
            }
        }
    }

    /**
     * Runs one frame, in a fixed order. Queued corrections are applied first, then histories of
     * absent pids are dropped. Next come selection, every-fifth-hit sampling, the reset on a lost
     * or weak pid and the slot fill. Matching follows, then expiry or lock. dets must hold
     * TrackedObjects; only those whose frame equals frameId are sampled or matched. An empty dets
     * list drops all histories and resets any active selection while a slot is empty.
     */
    public final void updateSlots(int frameId, ArrayList dets) {
        String[] sides = SideNames.sides;
        PrototypeUpdater updater = this.updater;
        // A bound reference to refreshSlots, invoked with the updated history once its vectors
        // change.
        FunctionRef refreshSlots = new FunctionRef(1, this, PrototypeSlotTracker.class, "refreshSlots",
                "refreshSlots(Ltop/evdetor/app/ml2/processor/REIDPrototype;)V", 0, 4);

        // Apply corrected vectors delivered by the updater to histories that are still tracked
        while (true) {
            // Drains the queue fully each frame; poll returns null when empty, which ends the
            // loop.
            RefreshRequest request = (RefreshRequest) ((ConcurrentLinkedQueue) updater.queue).poll();
            if (request == null) {
                break;
            }
            FrameSelection keep = (FrameSelection) request.selection;
            Prototype prototype = (Prototype) request.prototype;
            float[] corrected = (float[]) request.corrected;

            // Identity test against current histories: a request for a history already removed for
            // a lost track is ignored.
            boolean tracked = false;
            for (Object history : this.histories.values()) {
                if ((FrameSelection) history == keep) {
                    tracked = true;
                    break;
                }
            }
            if (!tracked) {
                continue;
            }

            boolean changed = false;
            // Only frames labelled with the same Prototype instance get the corrected vector,
            // copied so the request's array is not shared.
            Iterator primaryFrames = keep.primaryFrames.iterator();
            while (primaryFrames.hasNext()) {
                FrameFeature frame = (FrameFeature) primaryFrames.next();
                if (frame.label == prototype) {
                    frame.features = Arrays.copyOf(corrected, corrected.length);
                    changed = true;
                }
            }

            Iterator selectedFrames = keep.selectedFrames.iterator();
            while (selectedFrames.hasNext()) {
                FrameFeature frame = (FrameFeature) selectedFrames.next();
                if (frame.label == prototype) {
                    frame.features = Arrays.copyOf(corrected, corrected.length);
                    changed = true;
                }
            }

            // After any change, the diverse subset is reselected and every slot holding a copy of
            // this history is refreshed.
            if (changed) {
                keep.selectDiverseFrames();
            }

            if (changed) {
                refreshSlots.invoke(keep);
            }
        }

        // Drop histories of tracks that are no longer detected
        ArrayList activeIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(dets, 10));
        for (Object element : dets) {
            activeIds.add(Integer.valueOf(((TrackedObject) element).pid));
        }
        // Iterates a copy of the key set so entries can be removed inside the loop.
        HashSet activeSet = CollectionsKt.toHashSet(activeIds);
        for (Number key : (List<Number>) CollectionsKt.toList(this.histories.keySet())) {
            int id = key.intValue();
            if (!activeSet.contains(id)) {
                this.histories.remove(Integer.valueOf(id));
                this.hitCounts.remove(Integer.valueOf(id));
            }
        }

        // Pick two front and two back candidates once nothing is selected yet
        if (this.selectedIds.isEmpty() && !this.allSlotsFilled()) {
            List frontDets = filterBySide(dets, "FRONT");
            List backDets = filterBySide(dets, "BACK");
            // Selection needs at least two strong detections on each side; with two front and one
            // back nothing is selected and the check repeats next frame.
            if (frontDets.size() >= 2 && backDets.size() >= 2) {
                List combined = CollectionsKt.plus(frontDets, backDets);
                ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(combined, 10));
                for (Object element : combined) {
                    ids.add(Integer.valueOf(((TrackedObject) element).pid));
                }
                this.selectedIds = new ArrayList(ids);
                this.slotsAssigned = false;
            }
        }

        // Every fifth hit of a selected track adds its feature to that track's history
        HashMap hitCounts = this.hitCounts;
        // Sampling runs only while some slot is empty; once all four are filled, hit counts and
        // histories stop growing.
        if (!this.allSlotsFilled()) {
            HashSet selectedSet = CollectionsKt.toHashSet(this.selectedIds);
            for (Object element : dets) {
                TrackedObject det = (TrackedObject) element;
                int pid = det.pid;
                // Detections from earlier frames are not counted, so a stale detection never adds
                // a hit.
                if (selectedSet.contains(pid) && det.frame == frameId) {
                    Integer previous = (Integer) hitCounts.get(pid);
                    int count = (previous != null ? previous.intValue() : 0) + 1;
                    hitCounts.put(pid, count);
                    // Hits 5, 10, 15 and so on add a frame; hits 1 to 4 only raise the count.
                    if (count % 5 == 0) {
                        Integer key = pid;
                        Object existing = this.histories.get(key);
                        if (existing == null) {
                            existing = new FrameSelection();
                            this.histories.put(key, existing);
                        }
                        FrameSelection history = (FrameSelection) existing;
                        Prototype prototype = (Prototype) this.prototypeLookup.invoke(pid);
                        float[] values = det.feature.values;
                        ArrayList frames = history.primaryFrames;
                        // A null feature adds no frame but still reaches the refresh callback
                        // below.
                        if (values != null) {
                            frames.add(new FrameFeature(Arrays.copyOf(values, values.length), null, prototype));
                            // Keeps the newest 20 primary frames by removing from the front; the
                            // 21st addition evicts the oldest.
                            while (frames.size() > 20) {
                                frames.remove(0);
                            }
                            history.selectDiverseFrames();
                        }
                        RefreshCallback callback = (RefreshCallback) updater.callback;
                        // The refresh task is handed to the callback only when both a callback and
                        // a Prototype exist.
                        if (callback != null && prototype != null) {
                            callback.invoke(prototype, new RefreshTask(updater, history, prototype, 3));
                        }
                    }
                }
            }
        }

        // Reset the selection as soon as one selected track is lost or weak
        if (!this.selectedIds.isEmpty() && !this.allSlotsFilled()) {
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(dets, 10));
            LinkedHashMap detsById = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            for (Object element : dets) {
                detsById.put(((TrackedObject) element).pid, element);
            }
            // Any one selected pid absent from dets or below 0.5 confidence clears the whole
            // selection, so a new set of four is chosen later.
            Iterator iterator = this.selectedIds.iterator();
            while (iterator.hasNext()) {
                Object id = iterator.next();
                TrackedObject det = (TrackedObject) detsById.get(((Number) id).intValue());
                if (det == null || det.confidence() < 0.5F) {
                    this.selectedIds = new ArrayList();
                    this.slotsAssigned = false;
                    break;
                }
            }
        }

        // Fill the slots of each side from the histories of the selected tracks
        HashMap histories = this.histories;
        assign:
        {
            // Fills slots only when every selected pid has a detection, a history with non-null
            // features and confidence at least 0.5. Any failure leaves the labelled block and no
            // slot changes this frame.
            if (!this.selectedIds.isEmpty()) {
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(dets, 10));
                LinkedHashMap detsById = new LinkedHashMap(capacity >= 16 ? capacity : 16);
                for (Object element : dets) {
                    detsById.put(((TrackedObject) element).pid, element);
                }
                ArrayList selected = new ArrayList(4);
                Iterator iterator = this.selectedIds.iterator();
                while (iterator.hasNext()) {
                    int id = ((Number) iterator.next()).intValue();
                    TrackedObject det = (TrackedObject) detsById.get(id);
                    FrameSelection history = (FrameSelection) histories.get(id);
                    if (det == null || history == null || history.getFeatures() == null || det.confidence() < 0.5F) {
                        break assign;
                    }
                    selected.add(det);
                }
                for (int s = 0; s < 2; s++) {
                    String side = sides[s];
                    ArrayList sideDets = new ArrayList();
                    for (Object element : selected) {
                        if (Intrinsics.areEqual(((TrackedObject) element).side, side)) {
                            sideDets.add(element);
                        }
                    }
                    if (!sideDets.isEmpty()) {
                        // Read before slotsAssigned is set below, so both sides see the same value
                        // within one fill.
                        boolean alreadyAssigned = this.slotsAssigned;
                        LinkedHashMap slots = (LinkedHashMap) MapsKt.getValue(this.slotsBySide, side);
                        // Detections sorted with SortSelector(15) go to the side's slot indices in
                        // ascending order: the first to slot 0 (back) or 2 (front), the second to
                        // 1 or 3.
                        List ordered = CollectionsKt.sortedWith(sideDets, new SortSelector(15));
                        List slotIds = CollectionsKt.sorted(slots.keySet());
                        int slotCount = slotIds.size();
                        for (int n = 0; n < slotCount && n < ordered.size(); n++) {
                            int slot = ((Number) slotIds.get(n)).intValue();
                            TrackedObject det = (TrackedObject) ordered.get(n);
                            // Stores a copy of the history and stamps the slot's pid and last seen
                            // frame, which restarts its 30 frame expiry.
                            slots.put(slot, ((FrameSelection) MapsKt.getValue(histories, det.pid)).copy());
                            this.slotPids[slot] = det.pid;
                            this.slotLastSeen[slot] = det.frame;
                            if (!alreadyAssigned) {
                                det.assignSlot(slot, null);
                            }
                        }
                    }
                }
                this.slotsAssigned = true;
            }
        }

        // Match this frame's detections of each side to the filled slots
        for (int s = 0; s < 2; s++) {
            String side = sides[s];
            Map slots = (LinkedHashMap) MapsKt.getValue(this.slotsBySide, side);
            ArrayList candidates = new ArrayList(2);
            // Only slots holding a history with non-null features become match columns; empty
            // slots are skipped.
            for (Map.Entry entry : (Set<Map.Entry>) slots.entrySet()) {
                int slot = ((Number) entry.getKey()).intValue();
                FrameSelection value = (FrameSelection) entry.getValue();
                if (value != null) {
                    float[][] features = value.getFeatures();
                    if (features == null) {
                        continue;
                    }
                    candidates.add(new ValuePair(slot, features));
                }
            }
            if (candidates.isEmpty()) {
                continue;
            }

            ArrayList sideDets = new ArrayList();
            ArrayList similarities = new ArrayList();
            for (Object element : dets) {
                TrackedObject det = (TrackedObject) element;
                // Rows are this side's detections from the current frame that have a feature
                // vector; others are not touched by matching.
                if (!Intrinsics.areEqual(det.side, side) || det.frame != frameId) {
                    continue;
                }
                float[] values = det.feature.values;
                float[] query;
                if (values != null) {
                    query = VectorMath.normalize(values);
                } else {
                    query = null;
                }
                if (query == null) {
                    continue;
                }
                sideDets.add(det);
                int candidateCount = candidates.size();
                float[] scores = new float[candidateCount];
                for (int c = 0; c < candidateCount; c++) {
                    float[][] gallery = (float[][]) ((ValuePair) candidates.get(c)).second;
                    float score;
                    // An empty gallery scores -1, the lowest cosine value, giving a cost of 2.
                    if (gallery.length == 0) {
                        score = -1.0F;
                    } else {
                        int dim = query.length;
                        int galleryCount = gallery.length;
                        float[][] normalized = new float[galleryCount][];
                        for (int g = 0; g < galleryCount; g++) {
                            normalized[g] = VectorMath.normalize(gallery[g]);
                        }
                        float[] queryUnit = VectorMath.normalize(query);
                        // Each gallery vector is normalised before averaging, and the mean is
                        // normalised again, so the score stays a cosine.
                        if (this.aggregation.equals("mean")) {
                            // Cosine similarity against the normalized mean of the gallery
                            float[] mean = new float[dim];
                            for (int g = 0; g < galleryCount; g++) {
                                float[] vector = normalized[g];
                                for (int d = 0; d < dim; d++) {
                                    mean[d] += vector[d];
                                }
                            }
                            for (int d = 0; d < dim; d++) {
                                mean[d] /= (float) galleryCount;
                            }
                            float[] meanUnit = VectorMath.normalize(mean);
                            score = 0.0F;
                            for (int d = 0; d < dim; d++) {
                                score = meanUnit[d] * queryUnit[d] + score;
                            }
                        } else {
                            // Best cosine similarity over the gallery
                            score = -3.4028235E38F;
                            for (int g = 0; g < galleryCount; g++) {
                                float[] vector = normalized[g];
                                float dot = 0.0F;
                                for (int d = 0; d < dim; d++) {
                                    dot = vector[d] * queryUnit[d] + dot;
                                }
                                if (dot > score) {
                                    score = dot;
                                }
                            }
                        }
                    }
                    scores[c] = score;
                }
                similarities.add(scores);
            }
            if (sideDets.isEmpty()) {
                continue;
            }

            // Cost is 1 minus similarity, so a score of 0.9 costs 0.1 and -1 costs 2.
            int rows = similarities.size();
            float[][] cost = new float[rows][];
            for (int r = 0; r < rows; r++) {
                int candidateCount = candidates.size();
                float[] row = new float[candidateCount];
                for (int c = 0; c < candidateCount; c++) {
                    row[c] = 1.0F - ((float[]) similarities.get(r))[c];
                }
                cost[r] = row;
            }
            int cols;
            if (rows > 0) {
                cols = cost[0].length;
            } else {
                cols = 0;
            }

            // Hungarian assignment on the cost matrix, padded to a square
            int[] assignment;
            // With no rows or no columns every detection stays unassigned.
            if (rows != 0 && cols != 0) {
                // Pads to a square with cost 1E12. For three detections and two slots, n is 3 and
                // column 3 is padding. The row placed there is left at -1 and gets no slot.
                int n = Math.max(rows, cols);
                double[][] padded = new double[n][];
                for (int r = 0; r < n; r++) {
                    double[] row = new double[n];
                    for (int c = 0; c < n; c++) {
                        double value;
                        if (r < rows && c < cols) {
                            value = cost[r][c];
                        } else {
                            value = 1E12;
                        }
                        row[c] = value;
                    }
                    padded[r] = row;
                }
                // Arrays are 1-based with index 0 as a sentinel column. u and v are row and column
                // potentials, p[j] is the row matched to column j, and way[j] is the previous
                // column on the current path.
                int size = n + 1;
                double[] u = new double[size];
                double[] v = new double[size];
                int[] p = new int[size];
                int[] way = new int[size];
                // Each pass adds one row by growing a shortest augmenting path from sentinel
                // column 0 until it reaches a free column.
                for (int r = 1; r <= n; r++) {
                    p[0] = r;
                    double[] minv = new double[size];
                    for (int c = 0; c < size; c++) {
                        minv[c] = 1E18;
                    }
                    boolean[] used = new boolean[size];
                    int column = 0;
                    do {
                        used[column] = true;
                        int matchedRow = p[column];
                        double delta = 1E18;
                        int nextColumn = 0;
                        for (int j = 1; j <= n; j++) {
                            if (!used[j]) {
                                // Reduced cost of the matched row against column j under the
                                // current potentials; minv keeps the smallest seen per column.
                                double current = padded[matchedRow - 1][j - 1] - u[matchedRow] - v[j];
                                if (current < minv[j]) {
                                    minv[j] = current;
                                    way[j] = column;
                                }
                                double reduced = minv[j];
                                if (reduced < delta) {
                                    nextColumn = j;
                                    delta = reduced;
                                }
                            }
                        }
                        column = nextColumn;
                        // Shifts potentials by the smallest reduced cost delta, keeping used
                        // columns tight and lowering the rest, before moving to nextColumn.
                        for (int j = 0; j <= n; j++) {
                            if (used[j]) {
                                u[p[j]] += delta;
                                v[j] -= delta;
                            } else {
                                minv[j] -= delta;
                            }
                        }
                    } while (p[column] != 0);
                    int previous;
                    // Walks way back to column 0, shifting each matched row one step along the
                    // path to augment the matching.
                    for (; column != 0; column = previous) {
                        previous = way[column];
                        p[column] = p[previous];
                    }
                }
                assignment = new int[rows];
                for (int r = 0; r < rows; r++) {
                    assignment[r] = -1;
                }
                // Converts column-to-row matches back to row-to-column, skipping padding rows and
                // padding columns.
                for (int c = 1; c <= n; c++) {
                    int r = p[c] - 1;
                    if (r >= 0 && r < rows) {
                        int col = c - 1;
                        if (col < cols) {
                            assignment[r] = col;
                        }
                    }
                }
            } else {
                assignment = new int[rows];
                for (int r = 0; r < rows; r++) {
                    assignment[r] = -1;
                }
            }

            int detCount = sideDets.size();
            for (int r = 0; r < detCount; r++) {
                int col = assignment[r];
                TrackedObject det = (TrackedObject) sideDets.get(r);
                // An unassigned detection is cleared with assignSlot(null, null).
                if (col < 0) {
                    det.assignSlot(null, null);
                } else {
                    int slot = ((Number) ((ValuePair) candidates.get(col)).first).intValue();
                    Integer slotId = slot;
                    float[] scores = (float[]) similarities.get(r);
                    // Margin is the score for the first configured slot minus the second; with 0.8
                    // and 0.6 it is 0.2. It stays null when the side has no pair or either slot
                    // was not a column.
                    ValuePair marginPair = (ValuePair) SlotMargins.bySide.get(side);
                    // Score difference between the two slots configured for this side
                    Float margin;
                    if (marginPair != null) {
                        HashMap scoreBySlot = new HashMap();
                        int candidateCount = candidates.size();
                        for (int c = 0; c < candidateCount; c++) {
                            scoreBySlot.put(((ValuePair) candidates.get(c)).first, scores[c]);
                        }
                        Float firstScore = (Float) scoreBySlot.get(marginPair.first);
                        if (firstScore != null) {
                            float firstValue = firstScore;
                            Float secondScore = (Float) scoreBySlot.get(marginPair.second);
                            if (secondScore != null) {
                                margin = firstValue - secondScore;
                            } else {
                                margin = null;
                            }
                        } else {
                            margin = null;
                        }
                    } else {
                        margin = null;
                    }
                    det.assignSlot(slotId, margin);
                    // A match renews the slot, postponing expiry and counting toward the anchor
                    // lock.
                    this.slotLastSeen[slot] = frameId;
                }
            }
        }

        // Expiry and the lock check run only until the layout locks.
        if (!this.anchorLocked) {
            // Clear slots that have not been matched for more than 30 frames
            int[] slotPids = this.slotPids;
            int[] slotLastSeen = this.slotLastSeen;
            for (LinkedHashMap slots : (Collection<LinkedHashMap>) this.slotsBySide.values()) {
                // Iterates a copy of the keys while values are set to null.
                for (Number key : (List<Number>) CollectionsKt.toList(slots.keySet())) {
                    int slot = key.intValue();
                    if (slots.get(slot) != null) {
                        int lastSeen = slotLastSeen[slot];
                        // Expires when more than 30 frames pass: last seen at 100, the slot is
                        // cleared at frame 131 but kept at 130.
                        if (frameId - lastSeen > 30) {
                            slots.put(slot, null);
                            // Logs the slot index, its pid, the last seen frame and the current
                            // frame, then marks the slot empty.
                            this.logger.invoke("\u539f\u578b\u69fd\u4f4d\u6e05\u7a7a pid=" + slot + " tid="
                                    + slotPids[slot] + " lastSeen=" + lastSeen + " frame=" + frameId
                                    + "\uff08\u8d85\u8fc7 TTL \u672a\u88ab\u5206\u914d\uff09");
                            slotPids[slot] = -1;
                            slotLastSeen[slot] = -1;
                        }
                    }
                }
            }

            // Lock once every slot is filled and has been seen after the anchor frame
            int anchor = this.anchorFrame;
            // Locks only with an anchor set and all four slots filled; any slot last seen at or
            // before the anchor ends the method without locking.
            if (anchor >= 0 && this.allSlotsFilled()) {
                for (int lastSeen : this.slotLastSeen) {
                    if (lastSeen <= anchor) {
                        return;
                    }
                }
                // Once set, later frames skip this whole branch, so slots stay filled whatever
                // time passes.
                this.anchorLocked = true;
                // Builds entries slot:t<pid>@<lastSeen> for slots 0 through 3 and logs them with
                // the anchor frame.
                IntSpan range = RangeUtils.until(0, 4);
                ArrayList summary = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
                Iterator iterator = range.iterator();
                while (true) {
                    IntSpanIterator spanIterator = (IntSpanIterator) iterator;
                    if (!spanIterator.hasMore) {
                        break;
                    }
                    int slot = spanIterator.nextInt();
                    summary.add(slot + ":t" + this.slotPids[slot] + "@" + this.slotLastSeen[slot]);
                }
                this.logger.invoke("\u539f\u578b\u9501\u5b9a anchor=" + anchor + " \u69fd\u4f4d=" + summary);
            }
        }
    }
}
