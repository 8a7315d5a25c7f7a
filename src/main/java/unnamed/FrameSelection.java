/*
 * Keeps a pool of frame feature records and chooses up to five mutually distant ones as the
 * current selection. primaryFrames and selectedFrames hold FrameFeature entries.
 * selectDiverseFrames pools both lists, picks frames by farthest-point sampling over pairwise
 * cosine distances and replaces selectedFrames with the result. getFeatures and getLabels then
 * read that selection in pick order. copy makes a duplicate with its own feature and embedding
 * arrays that keeps the same serial.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class FrameSelection {
    /**
     * The counter is shared by every instance, and each new FrameSelection takes the next value,
     * starting at 1.
     */
    public static final AtomicInteger idCounter = new AtomicInteger(1);
    public final ArrayList primaryFrames = new ArrayList();
    public ArrayList selectedFrames = new ArrayList();
    public int serial = idCounter.getAndIncrement();

    public final FrameSelection copy() {
        FrameSelection selection = new FrameSelection();
        // The copy keeps the original serial instead of the fresh value its constructor drew, so
        // both objects report the same id.
        selection.serial = this.serial;
        ArrayList frames = this.primaryFrames;
        ArrayList copiedFrames = new ArrayList(CollectionsKt.collectionSizeOrDefault(frames, 10));
        Iterator it = frames.iterator();
        while (it.hasNext()) {
            FrameFeature frameFeature = (FrameFeature) it.next();
            float[] features = frameFeature.features;
            float[] featuresCopy = Arrays.copyOf(features, features.length);
            float[] embedding = frameFeature.embedding;
            // A null embedding stays null. Every other array is copied, so writes to the copy's
            // vectors do not reach this selection.
            copiedFrames.add(new FrameFeature(featuresCopy, embedding != null ? Arrays.copyOf(embedding, embedding.length) : null, frameFeature.label));
        }
        selection.primaryFrames.addAll(copiedFrames);
        ArrayList selected = this.selectedFrames;
        ArrayList copiedSelected = new ArrayList(CollectionsKt.collectionSizeOrDefault(selected, 10));
        Iterator selectedIt = selected.iterator();
        while (selectedIt.hasNext()) {
            FrameFeature selectedFrame = (FrameFeature) selectedIt.next();
            float[] selectedFeatures = selectedFrame.features;
            float[] selectedFeaturesCopy = Arrays.copyOf(selectedFeatures, selectedFeatures.length);
            float[] selectedEmbedding = selectedFrame.embedding;
            copiedSelected.add(new FrameFeature(selectedFeaturesCopy, selectedEmbedding != null ? Arrays.copyOf(selectedEmbedding, selectedEmbedding.length) : null, selectedFrame.label));
        }
        selection.selectedFrames = new ArrayList(copiedSelected);
        return selection;
    }

    public final float[][] getFeatures() {
        ArrayList selected = this.selectedFrames;
        // An empty selection yields null rather than a zero-length array.
        if (selected.isEmpty()) {
            selected = null;
        }
        if (selected != null) {
            float[][] vectors = new float[selected.size()][];
            // Row i belongs to selectedFrames index i, so the rows line up with the list that
            // getLabels returns.
            for (int i = 0; i < selected.size(); i++) {
                vectors[i] = CallbackInvoker.copyVector(((FrameFeature) selected.get(i)).features);
            }
            return vectors;
        }
        return null;
    }

    public final ArrayList getLabels() {
        ArrayList frames = this.selectedFrames;
        ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(frames, 10));
        Iterator it = frames.iterator();
        while (it.hasNext()) {
            labels.add(((FrameFeature) it.next()).label);
        }
        return labels;
    }

    public final boolean selectDiverseFrames() {
        ArrayList frames = new ArrayList(this.selectedFrames.size() + this.primaryFrames.size());
        frames.addAll(this.selectedFrames);
        frames.addAll(this.primaryFrames);
        // With fewer than five pooled frames the method returns false and leaves selectedFrames
        // unchanged.
        if (frames.size() < 5) {
            return false;
        }
        // The embeddings are used only when every frame has one
        boolean anyMissingEmbedding = false;
        for (Object frame : frames) {
            if (((FrameFeature) frame).embedding == null) {
                anyMissingEmbedding = true;
                break;
            }
        }
        ArrayList vectors = new ArrayList(CollectionsKt.collectionSizeOrDefault(frames, 10));
        for (Object frame : frames) {
            FrameFeature frameFeature = (FrameFeature) frame;
            // A single frame without an embedding switches every frame to its features vector.
            vectors.add(anyMissingEmbedding ? frameFeature.features : frameFeature.embedding);
        }
        int count = vectors.size();
        Iterable picked;
        // count is at least 5 at this point. With exactly 5 frames sampling is skipped and all of
        // them are kept in pool order, indices 0 to 4.
        if (count != 0) {
            if (5 < count) {
                // dimension comes from the first vector, so every other vector must be at least
                // that long or the dot loop throws ArrayIndexOutOfBoundsException.
                int dimension = ((float[]) vectors.get(0)).length;
                ArrayList normalized = new ArrayList(CollectionsKt.collectionSizeOrDefault(vectors, 10));
                for (Object vector : vectors) {
                    normalized.add(CallbackInvoker.copyVector((float[]) vector));
                }
                // Cosine distances between all pairs of frames
                float[][] distances = new float[count][];
                for (int i = 0; i < count; i++) {
                    distances[i] = new float[count];
                }
                for (int i = 0; i < count; i++) {
                    for (int j = i; j < count; j++) {
                        float dot = 0.0F;
                        for (int k = 0; k < dimension; k++) {
                            dot += ((float[]) normalized.get(i))[k] * ((float[]) normalized.get(j))[k];
                        }
                        // Clamping keeps the distance within [0, 2]: a dot of 1 gives 0, a dot of
                        // 0 gives 1 and a dot of -1 gives 2. Only pairs with j >= i are computed,
                        // and each value is mirrored into [j][i].
                        float distance = 1.0F - RangesKt.coerceIn(dot, -1.0F, 1.0F);
                        distances[i][j] = distance;
                        distances[j][i] = distance;
                    }
                }
                // Start from the frame with the largest total distance to all others
                float bestTotal = -3.4028235E38F;
                int start = 0;
                for (int i = 0; i < count; i++) {
                    float total = 0.0F;
                    for (int j = 0; j < count; j++) {
                        total += distances[i][j];
                    }
                    // The strict comparison keeps the earliest index when two totals tie.
                    if (total > bestTotal) {
                        start = i;
                        bestTotal = total;
                    }
                }
                ArrayList indices = new ArrayList(5);
                indices.add(Integer.valueOf(start));
                float[] startRow = distances[start];
                // minDistances[i] holds the distance from frame i to its nearest picked frame, and
                // it starts as the start frame's row.
                float[] minDistances = Arrays.copyOf(startRow, startRow.length);
                // Farthest-point sampling: add the frame farthest from all picked ones
                while (indices.size() < 5) {
                    int last = ((Number) CollectionsKt.last(indices)).intValue();
                    // The value -1 marks a frame as picked, so the >= 0 check skips it and the
                    // farthest search, which begins at -1, cannot choose it again.
                    minDistances[last] = -1.0F;
                    for (int i = 0; i < count; i++) {
                        float current = minDistances[i];
                        if (current >= 0.0F) {
                            minDistances[i] = Math.min(current, distances[last][i]);
                        }
                    }
                    int next = -1;
                    float farthest = -1.0F;
                    for (int i = 0; i < count; i++) {
                        float current = minDistances[i];
                        // Ties go to the lowest index. A frame at distance 0 from a picked frame
                        // can still be chosen once nothing farther remains.
                        if (current > farthest) {
                            next = i;
                            farthest = current;
                        }
                    }
                    // next stays -1 only when every entry has been marked as picked.
                    if (next < 0) {
                        break;
                    }
                    indices.add(Integer.valueOf(next));
                }
                picked = indices;
            } else {
                picked = CollectionsKt.toList(RangesKt.until(0, count));
            }
        } else {
            picked = CollectionsKt.emptyList();
        }
        ArrayList pickedFrames = new ArrayList(CollectionsKt.collectionSizeOrDefault(picked, 10));
        for (Object index : picked) {
            pickedFrames.add((FrameFeature) frames.get(((Number) index).intValue()));
        }
        // The frames come from the pooled list, so the new selection can include previously
        // selected frames as well as primary ones. primaryFrames itself is not modified.
        this.selectedFrames = new ArrayList(pickedFrames);
        return true;
    }
}
