/*
 * Runs a per-frame detect-and-track pipeline around a LiteRT compiled model whose outputs lie on a
 * 96x32 grid of cells, with 3072 cells in all. setup() must succeed before runInference(); it
 * compiles the model and builds two alternating sets of input and output buffers. preprocess()
 * picks a crop from recent tracker detections, renders it into a 384x128 RGB strip and warps
 * earlier frames' features into the current crop's grid. runInference() feeds the strip and that
 * history to the model. decode() turns the heatmap into peaks, candidates and detections, passes
 * them to the tracker and pushes this frame's features into temporalBuffer, which the next
 * preprocess() reads, so calls are expected in that per-frame order.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;

import com.google.ai.edge.litert.Accelerator;
import com.google.ai.edge.litert.CompiledModel;
import com.google.ai.edge.litert.LiteRtException;
import com.google.ai.edge.litert.TensorBuffer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;

import top.evdetor.app.MatchActivity;

public final class PoseTracker {
    /**
     * Passed to ImageUtils.mapping to choose how crop coordinates map onto bitmap pixels.
     */
    public final String tag;
    public final LiteRtClient liteRtClient;
    /**
     * Stays null until setup() has built both sets, so both setup()'s early return and
     * runInference()'s guard test it.
     */
    public BufferSet[] bufferSets;
    /**
     * Round-robin index into bufferSets, advanced by every runInference() call.
     */
    public int bufferSetIndex;
    public final FrameStore frameStore;
    public final HistoryBuffers historyBuffers;
    public final TemporalBuffer temporalBuffer;
    public final HeatmapBuffer heatmapBuffer;
    public final ObjectTracker tracker;
    /**
     * Allocated lazily by preprocess(); drawCanvasIndex flips between 0 and 1 so two consecutive
     * PreprocessedInputs do not share pixel or rgb arrays.
     */
    public DrawCanvas[] drawCanvases;
    public int drawCanvasIndex;
    /**
     * The most recent runInference() result, overwritten on each successful call.
     */
    public InferenceResult lastResult;

    public PoseTracker(MatchActivity activity, String assetName, String tag) {
        this.tag = tag;
        this.liteRtClient = new LiteRtClient(activity, assetName);
        this.frameStore = new FrameStore(activity);
        this.historyBuffers = new HistoryBuffers(5);
        this.temporalBuffer = new TemporalBuffer();
        // The tracker shares frameStore with this object; decode() feeds it detections, and
        // preprocess() reads its tracks on the next frame.
        this.tracker = new ObjectTracker(this.frameStore, 2);
        this.heatmapBuffer = new HeatmapBuffer(1);
    }

    /**
     * Does nothing once bufferSets exist. When any step fails, it returns before assigning
     * bufferSets, so a later call starts over and runInference() keeps reporting that setup is
     * missing.
     */
    public final void setup() throws LiteRtException {
        if (this.bufferSets != null) {
            return;
        }
        LiteRtClient client = this.liteRtClient;
        // Prefer the GPU and fall back to the CPU
        CompiledModel model = client.createModel(Accelerator.GPU);
        client.compiledModel = model;
        LogLevel errorLevel = LogLevel.ERROR;
        LogLevel warnLevel = LogLevel.WARN;
        // A null GPU model is logged and the CPU is tried next; client.compiledModel is updated at
        // each attempt.
        if (model == null) {
            Status message = LogMessages.gpuFallback;
            Log.println(message.priority, "LiteRtClient", message.toString());
            // Android priority 5 is Log.WARN, so a warning-level status goes to the client logger
            // as WARN and any other priority as ERROR.
            ClientLogger.instance.log(message.priority == 5 ? warnLevel : errorLevel, "LiteRtClient", message.toString());
            model = client.createModel(Accelerator.CPU);
            client.compiledModel = model;
        }
        // When both accelerators fail, this only logs; the loop below then sees a null compiled
        // model, gets null output buffers and returns through the error report.
        if (model == null) {
            Status message = LogMessages.modelUnavailable;
            Log.println(message.priority, "LiteRtClient", message.toString());
            ClientLogger.instance.log(message.priority == 5 ? warnLevel : errorLevel, "LiteRtClient", message.toString());
        }
        // Two sets let consecutive inferences write into separate tensors.
        BufferSet[] sets = new BufferSet[2];
        for (int setIndex = 0; setIndex < 2; setIndex++) {
            String signature = client.signature;
            CompiledModel compiled = client.compiledModel;
            List<TensorBuffer> outputBuffers;
            // A named signature is used when the client has one; otherwise signature index 0 is
            // used.
            if (signature != null) {
                outputBuffers = compiled != null ? compiled.createOutputBuffers(signature) : null;
            } else {
                outputBuffers = compiled != null ? compiled.createOutputBuffers(0) : null;
            }
            if (outputBuffers == null) {
                ErrorLog.reportIndexed("LiteRT 输出缓冲区创建失败（第 ", setIndex, " 套）");
                return;
            }
            signature = client.signature;
            compiled = client.compiledModel;
            List<TensorBuffer> inputBuffers;
            if (signature != null) {
                inputBuffers = compiled != null ? compiled.createInputBuffers(signature) : null;
            } else {
                inputBuffers = compiled != null ? compiled.createInputBuffers(0) : null;
            }
            if (inputBuffers == null) {
                ErrorLog.reportIndexed("LiteRT 输入缓冲区创建失败（第 ", setIndex, " 套）");
                return;
            }
            // Each output's size is taken from the length of its float contents, which is how
            // outputs are told apart below.
            int[] outputSizes = new int[outputBuffers.size()];
            for (int i = 0; i < outputSizes.length; i++) {
                outputSizes[i] = outputBuffers.get(i).readFloat().length;
            }
            // There must be exactly one output buffer per OutputSlot value.
            if (outputSizes.length != OutputSlot.values().length) {
                ErrorLog.failRequirement("Failed requirement.");
                return;
            }
            // Each output slot is identified by the unique buffer whose size matches it
            HashSet<Integer> locatedSet = new HashSet<>();
            Map<OutputSlot, Integer> outputMap = new LinkedHashMap<>();
            for (OutputSlot slot : OutputSlot.values()) {
                // Covers indices 0 through outputSizes.length - 1 inclusive, with step 1.
                IntSequence range = new IntRangeSeq(0, outputSizes.length - 1, 1);
                List<Integer> matchIndices = new ArrayList<>();
                IntSequenceIterator rangeIter = range.iterator();
                while (rangeIter.hasNext) {
                    int idx = rangeIter.nextInt();
                    // Already claimed indices are skipped, so no buffer is assigned to two slots.
                    if (!locatedSet.contains(idx) && outputSizes[idx] == slot.expectedSize) {
                        matchIndices.add(idx);
                    }
                }
                // A slot needs exactly one unclaimed buffer of its expected size; if two unclaimed
                // buffers share that size, setup fails here.
                if (matchIndices.size() != 1) {
                    ErrorLog.failRequirement("Failed requirement.");
                    return;
                }
                outputMap.put(slot, matchIndices.get(0));
                locatedSet.add(matchIndices.get(0));
            }
            sets[setIndex] = new BufferSet(inputBuffers, outputBuffers, outputMap, 12);
        }
        // Published only after both sets are complete.
        this.bufferSets = sets;
    }

    /**
     * Decides this frame's crop from detection history, draws the crop into a double-buffered
     * canvas, converts it to RGB floats and warps up to six stored frames of features into the
     * current grid. The returned PreprocessedInput points at this call's canvas and temporal
     * buffers.
     */
    public final PreprocessedInput preprocess(Bitmap bitmap, int frameIndex) {
        long processStart = System.currentTimeMillis();
        long startNs = System.nanoTime();
        // These are the tracker's tracks from earlier frames, so the crop follows where objects
        // were last seen.
        List<Detection> detections = this.tracker.tracks;
        HistoryBuffers history = this.historyBuffers;
        BoundedDeque<Float> scaleHistory = history.scaleHistory;
        detections.getClass();
        BoundedDeque<List<Detection>> detHistory = history.detectionHistory;
        List<Detection> frameDetections = new ArrayList<>();
        // Tracks scoring below 0.2 are dropped; if none are left, the full track list is stored
        // instead, and that list may be empty.
        for (Detection d : detections) {
            if (d.score >= 0.2f) {
                frameDetections.add(d);
            }
        }
        detHistory.addLast(!frameDetections.isEmpty() ? frameDetections : detections);
        // Keeps the detections of the last 10 frames at most.
        while (detHistory.size > 10) {
            detHistory.removeFirst();
        }
        List<Detection> recentDetections = new ArrayList<>();
        Iterator<List<Detection>> histIter = detHistory.iterator();
        while (histIter.hasNext()) {
            List<Detection> frame = histIter.next();
            recentDetections.addAll(frame);
        }
        // Union of the recent detection boxes, in grid cells
        int[] unionBox;
        if (recentDetections.isEmpty()) {
            unionBox = null;
        } else {
            float maxX = -Float.MAX_VALUE;
            float maxY = -Float.MAX_VALUE;
            float minY = Float.MAX_VALUE;
            float minX = Float.MAX_VALUE;
            for (Detection det : recentDetections) {
                // Elements 12 to 15 are the fourth of a detection's seven boxes, as x1, y1, x2,
                // y2.
                float[] box = Arrays.copyOfRange(det.corners, 12, 16);
                if (box[0] < minX) {
                    minX = box[0];
                }
                if (box[1] < minY) {
                    minY = box[1];
                }
                if (box[2] > maxX) {
                    maxX = box[2];
                }
                if (box[3] > maxY) {
                    maxY = box[3];
                }
            }
            // A zero-area or inverted union counts as no detection.
            if (!(maxX <= minX) && !(maxY <= minY)) {
                // Rounds outward to whole units, so minX 10.3 and maxX 20.2 become 10 and 21.
                unionBox = new int[]{(int) (float) Math.floor(minX), (int) (float) Math.floor(minY),
                        (int) (float) Math.ceil(maxX), (int) (float) Math.ceil(maxY)};
            } else {
                unionBox = null;
            }
        }
        if (unionBox == null) {
            // Reset to the full grid after a run of frames without detections
            if (++history.missCount >= 18) {
                // The full 96x32 extent, the same size as the model grid.
                history.crop = new float[]{0.0f, 0.0f, 96.0f, 32.0f};
                detHistory.clear();
                scaleHistory.clear();
            }
        } else {
            history.missCount = 0;
            float[] cropBox = history.crop;
            // Height of the crop in use before this frame.
            float lastCropH = cropBox[3] - cropBox[1];
            float unionW = unionBox[2] - unionBox[0];
            // The crop keeps a 3:1 shape (96:32), so the needed height is the larger of the
            // union's height and a third of its width. That is rounded up, enlarged by 1%, rounded
            // up again and clamped to between the toCellCount result and 32. For example, a union
            // 30 wide and 8 tall gives max(8, 10) = 10, then 10.1, then 11, provided the lower
            // bound is at most 11.
            int targetH = Math.min(Math.max((int) (float) Math.ceil((int) (float) Math.ceil(Math.max(unionBox[3] - unionBox[1],
                    unionW / 3.0F)) * 1.01F), CellMath.toCellCount(6.4F)), 32);
            // Relative height change wanted: for a last height of 16 and a target of 11, this adds
            // -0.3125.
            scaleHistory.addLast((targetH - lastCropH) / lastCropH);
            while (scaleHistory.size > 10) {
                scaleHistory.removeFirst();
            }
            // Counts how many of the last 10 entries wanted the crop to grow.
            int posCount;
            if (scaleHistory.isEmpty()) {
                posCount = 0;
            } else {
                Iterator<Float> growIter = scaleHistory.iterator();
                posCount = 0;
                while (growIter.hasNext()) {
                    if (growIter.next().floatValue() > 0.0f && ++posCount < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
            // Counts how many of the last 10 entries wanted it to shrink by at least 1%.
            int negCount;
            if (scaleHistory.isEmpty()) {
                negCount = 0;
            } else {
                Iterator<Float> shrinkIter = scaleHistory.iterator();
                negCount = 0;
                while (shrinkIter.hasNext()) {
                    if (shrinkIter.next().floatValue() <= -0.01f && ++negCount < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
            float[] crop;
            // The crop keeps its height unless it is already 32 or more, or more than 5 recent
            // entries agree on growing or on shrinking. Isolated changes in size therefore do not
            // rescale it.
            if (!(lastCropH >= 32.0F) && !(posCount > 5.0F) && !(negCount > 5.0F)) {
                // Re-centres a crop of the current height on the union; a null result keeps the
                // previous crop.
                crop = CropMath.fitCrop(unionBox, (int) lastCropH);
                if (crop == null) {
                    crop = cropBox;
                }
                // Only move the crop when its center shifts by at least two cells
                if (!((float) Math.hypot((cropBox[0] + cropBox[2] - crop[0] - crop[2]) * 0.5F,
                        (cropBox[1] + cropBox[3] - crop[1] - crop[3]) * 0.5F) < 2.0F)) {
                    cropBox = crop;
                }
            } else {
                // Rescaling clears the scale history so the next vote starts fresh; a null fitCrop
                // result keeps the previous crop.
                scaleHistory.clear();
                crop = CropMath.fitCrop(unionBox, targetH);
                if (crop != null) {
                    cropBox = crop;
                }
            }
            history.crop = cropBox;
        }
        float[] currentCrop = history.crop;
        // A copy, so later writes to history.crop cannot change the crop attached to this frame.
        CropBox cropRegion = new CropBox(Arrays.copyOf(currentCrop, currentCrop.length));
        DrawCanvas[] canvases = this.drawCanvases;
        if (canvases == null) {
            canvases = new DrawCanvas[2];
            for (int i = 0; i < 2; i++) {
                canvases[i] = new DrawCanvas(7);
            }
            this.drawCanvases = canvases;
        }
        int canvasIndex = this.drawCanvasIndex;
        // Flips between 0 and 1 so the canvas returned by the previous call is left untouched.
        this.drawCanvasIndex = canvasIndex ^ 1;
        DrawCanvas canvas = canvases[canvasIndex];
        canvas.getClass();
        int[] pixels = canvas.pixels;
        Bitmap stripBitmap = canvas.bitmap;
        // Anything not covered by the source bitmap stays black in the strip.
        stripBitmap.eraseColor(Color.BLACK);
        Canvas stripCanvas = canvas.surface;
        int bmpW = bitmap.getWidth();
        int bmpH = bitmap.getHeight();
        // The mapping turns crop coordinates into bitmap pixels as coordinate * scale + offset;
        // each edge is then clamped to the image.
        ImageMapping mapping = ImageUtils.mapping(bmpW, bmpH, this.tag);
        int displayW = mapping.imageWidth;
        int displayH = mapping.imageHeight;
        float[] box = cropRegion.box;
        float pxLeft = MathUtils.clamp((box[0] * mapping.scale) + mapping.offsetX, 0.0f, displayW);
        float pxRight = MathUtils.clamp((box[2] * mapping.scale) + mapping.offsetX, 0.0f, displayW);
        float pxTop = MathUtils.clamp((box[1] * mapping.scale) + mapping.offsetY, 0.0f, displayH);
        float pxBottom = MathUtils.clamp((box[3] * mapping.scale) + mapping.offsetY, 0.0f, displayH);
        // Drawing is skipped when the clamped crop has no area, i.e. it lies wholly outside the
        // image.
        if (!(pxRight <= pxLeft) && !(pxBottom <= pxTop)) {
            // Draw the crop into the 384x128 model input strip
            float sx = 384.0f / (box[2] - box[0]);
            float sy = 128.0f / (box[3] - box[1]);
            Rect srcRect = new Rect((int) pxLeft, (int) pxTop, Math.min((int) (float) Math.ceil(pxRight), displayW),
                    Math.min((int) (float) Math.ceil(pxBottom), displayH));
            // Each clamped pixel edge is converted back into crop units, offset by the crop origin
            // and scaled, so a partly visible crop is drawn only where the image covers it.
            stripCanvas.drawBitmap(bitmap, srcRect, new Rect(MathKt.roundToInt(((pxLeft - mapping.offsetX) / mapping.scale - box[0]) * sx),
                    MathKt.roundToInt(((pxTop - mapping.offsetY) / mapping.scale - box[1]) * sy),
                    MathKt.roundToInt(((pxRight - mapping.offsetX) / mapping.scale - box[0]) * sx),
                    MathKt.roundToInt(((pxBottom - mapping.offsetY) / mapping.scale - box[1]) * sy)),
                    ImageUtils.paint.getValue());
        }
        // Reads the 384x128 strip with a row stride of 384 into canvas.pixels.
        stripBitmap.getPixels(pixels, 0, 384, 0, 0, 384, 128);
        float[] rgb = canvas.rgb;
        int pixelCount = pixels.length;
        // Splits each packed ARGB pixel into its red, green and blue bytes, maps them through
        // per-channel lookup tables and stores them interleaved, three floats per pixel.
        for (int p = 0; p < pixelCount; p++) {
            int pixel = pixels[p];
            int offset = p * 3;
            rgb[offset] = ImageUtils.redLut[(pixel >> 16) & 0xFF];
            rgb[offset + 1] = ImageUtils.greenLut[(pixel >> 8) & 0xFF];
            rgb[offset + 2] = ImageUtils.blueLut[pixel & 0xFF];
        }
        TemporalBuffer temporal = this.temporalBuffer;
        int cellCount = temporal.cellCount;
        int writeSlot = temporal.writeSlot;
        // Double-buffers the warp outputs in the same way as the canvases.
        temporal.writeSlot = writeSlot ^ 1;
        float[] warpedEmbBuf = temporal.embeddingBuffers[writeSlot];
        float[] warpedWhBuf = temporal.whBuffers[writeSlot];
        // toAffine maps grid coordinates to crop coordinates as scale * x + trans, as decode()
        // does when mapping detections back.
        AffineTransform affine = cropRegion.toAffine();
        float affineScaleY = affine.scaleY;
        float affineScaleX = affine.scaleX;
        BoundedDeque<HistoryFrame> frames = temporal.frames;
        int frameCount = frames.size;
        boolean[][] frameValidMasks = new boolean[frameCount][];
        int frameIdx = 0;
        Iterator<HistoryFrame> frameIter = frames.iterator();
        // Warp earlier frames' features into the current crop's grid
        while (frameIter.hasNext()) {
            HistoryFrame frame = frameIter.next();
            // Inverse of the current crop's affine, used to bring an earlier frame's coordinates
            // into this frame's grid.
            float invScaleX = 1.0f / affineScaleX;
            float invScaleY = 1.0f / affineScaleY;
            float inverseX = (-affine.transX) / affineScaleX;
            float inverseY = (-affine.transY) / affineScaleY;
            AffineTransform frameAffine = frame.crop.toAffine();
            float a = frameAffine.scaleX * invScaleX;
            float b = frameAffine.scaleY * invScaleY;
            float c = inverseX + (frameAffine.transX * invScaleX);
            float d = inverseY + (frameAffine.transY * invScaleY);
            // Composes the earlier frame's forward affine with the current inverse, x_cur =
            // (frameScale * x + frameTrans - curTrans) / curScale. When both crops are equal, this
            // gives a = 1 and c = 0, the identity.
            AffineTransform relativeAffine = new AffineTransform(a, b, c, d);
            boolean[] frameValid = new boolean[cellCount];
            float[] embeddings = frame.embeddings;
            // The channel count is length / 3072. Results go into the 384-wide per-cell buffer at
            // channel offset frameIdx * 64, so up to six frames fill 384 channels. frameValid
            // records which cells the warp covered.
            FeatureWarper.warp(embeddings, embeddings.length / 3072, relativeAffine, warpedEmbBuf, 384, frameIdx * 64, frameValid);
            if (frame.sizes != null) {
                // Widths and heights are warped as two channels, then scaled by the ratio of the
                // crop scales, so sizes in the earlier frame's cell units become current cell
                // units.
                FeatureWarper.warp(frame.sizes, 2, relativeAffine, temporal.whScratch, 2, 0, temporal.validScratch);
                AffineTransform frameCropAffine = frame.crop.toAffine();
                float whScaleX = frameCropAffine.scaleX / affineScaleX;
                float whScaleY = frameCropAffine.scaleY / affineScaleY;
                for (int cell = 0; cell < cellCount; cell++) {
                    boolean cellValid = temporal.validScratch[cell];
                    if (cellValid) {
                        // Each cell holds 12 size values, a width and a height for each of up to
                        // six frames.
                        int warpedIdx = (frameIdx * 2) + (cell * 12);
                        warpedWhBuf[warpedIdx] = temporal.whScratch[cell * 2] * whScaleX;
                        warpedWhBuf[warpedIdx + 1] = temporal.whScratch[(cell * 2) + 1] * whScaleY;
                    } else {
                        int warpedIdx = (frameIdx * 2) + (cell * 12);
                        warpedWhBuf[warpedIdx + 0] = 0.0f;
                        warpedWhBuf[warpedIdx + 1] = 0.0f;
                    }
                }
            } else {
                for (int cell = 0; cell < cellCount; cell++) {
                    int warpedIdx = (frameIdx * 2) + (cell * 12);
                    warpedWhBuf[warpedIdx + 0] = 0.0f;
                    warpedWhBuf[warpedIdx + 1] = 0.0f;
                }
            }
            frameValidMasks[frameIdx] = frameValid;
            frameIdx++;
        }
        boolean[] finalValid;
        // A cell is valid only if every stored frame covered it; with no stored frames, every cell
        // counts as valid. finalValid reuses the first frame's mask array.
        if (frameCount > 0) {
            boolean[] firstMask = frameValidMasks[0];
            firstMask.getClass();
            finalValid = firstMask;
        } else {
            finalValid = new boolean[cellCount];
            for (int cell = 0; cell < cellCount; cell++) {
                finalValid[cell] = true;
            }
        }
        for (int m = 1; m < frameCount; m++) {
            boolean[] maskArr = frameValidMasks[m];
            maskArr.getClass();
            for (int cellIdx = 0; cellIdx < cellCount; cellIdx++) {
                finalValid[cellIdx] = finalValid[cellIdx] & maskArr[cellIdx];
            }
        }
        // For every cell that is invalid in any frame, all 384 embedding values and 12 size values
        // are zeroed.
        for (int m = 0; m < cellCount; m++) {
            if (!finalValid[m]) {
                int startEmb = m * 384;
                int endEmb = (m + 1) * 384;
                Arrays.fill(warpedEmbBuf, startEmb, endEmb, 0.0f);
                int startWh = m * 12;
                int endWh = (m + 1) * 12;
                Arrays.fill(warpedWhBuf, startWh, endWh, 0.0f);
            }
        }
        ImageMapping maskMapping = ImageUtils.mapping(bitmap.getWidth(), bitmap.getHeight(), this.tag);
        float maskScale = maskMapping.scale;
        float cropWidth = box[2] - box[0];
        float cropHeight = box[3] - box[1];
        float cellWidth = cropWidth / 96.0f;
        float cellHeight = cropHeight / 32.0f;
        // Marks grid cells whose centers fall inside the source image
        boolean[] insideMask = new boolean[3072];
        for (int row = 0; row < 32; row++) {
            float gridY = ((row + 0.5f) * cellHeight) + box[1];
            float displayY = (gridY * maskScale) + maskMapping.offsetY;
            if (!(displayY < 0.0f) && !(displayY >= maskMapping.imageHeight)) {
                for (int col = 0; col < 96; col++) {
                    float gridX = ((col + 0.5f) * cellWidth) + box[0];
                    float displayX = (gridX * maskScale) + maskMapping.offsetX;
                    if (displayX >= 0.0f && displayX < maskMapping.imageWidth) {
                        insideMask[(row * 96) + col] = true;
                    }
                }
            }
        }
        long endNs = System.nanoTime();
        long elapsedNs = endNs - startNs;
        // A negative elapsed time is clamped to 0, then converted to microseconds.
        long preprocessUs = (elapsedNs < 0 ? 0L : elapsedNs) / 1000;
        return new PreprocessedInput(cropRegion, rgb, warpedEmbBuf, warpedWhBuf, finalValid, insideMask, frameIndex, processStart, System.currentTimeMillis() - processStart, bitmap, new TimingStats(30, preprocessUs));
    }

    /**
     * Returns null, after reporting, when setup() has not completed or the model is missing. Each
     * call uses the next buffer set in turn.
     */
    public final InferenceResult runInference(PreprocessedInput input) throws LiteRtException {
        input.getClass();
        BufferSet[] sets = this.bufferSets;
        if (sets == null) {
            ErrorLog.reportState("Inference 未 setup()");
            return null;
        }
        int bufSetIndex = this.bufferSetIndex;
        BufferSet buffers = sets[bufSetIndex];
        this.bufferSetIndex = (bufSetIndex + 1) % sets.length;
        List<TensorBuffer> inputs = (List<TensorBuffer>) buffers.inputs;
        // Input 0 takes the RGB strip and input 1 the warped history embeddings; the order has to
        // match the model's inputs.
        inputs.get(0).writeFloat(input.rgb);
        inputs.get(1).writeFloat(input.historyEmbeddings);
        long startMs = System.currentTimeMillis();
        List<TensorBuffer> outputs = (List<TensorBuffer>) buffers.outputs;
        LiteRtClient client = this.liteRtClient;
        CompiledModel model = client.compiledModel;
        if (model == null) {
            ErrorLog.reportState("LiteRT 会话未初始化");
            return null;
        }
        String signature = client.signature;
        if (signature != null) {
            model.run(inputs, outputs, signature);
        } else {
            model.run(inputs, outputs, 0);
        }
        // The WH output is read before the clock stops, so inferenceMs covers the model run plus
        // that read.
        float[] whData = buffers.bufferFor(OutputSlot.WH).readFloat();
        long inferenceMs = System.currentTimeMillis() - startMs;
        float[] features = buffers.bufferFor(OutputSlot.FEATURES).readFloat();
        float[] hmData = buffers.bufferFor(OutputSlot.HM).readFloat();
        float[] movData = buffers.bufferFor(OutputSlot.MOV).readFloat();
        float[] historyWh = input.historyWh;
        // Per cell: 12 warped history values followed by the 2 current size values
        float[] sizes = new float[43008];
        for (int cell = 0; cell < 3072; cell++) {
            int whOffset = cell * 2;
            int sizeOffset = cell * 14;
            int historyOffset = cell * 12;
            System.arraycopy(historyWh, historyOffset, sizes, sizeOffset, 12);
            ArraysKt.copyInto(whData, sizes, sizeOffset + 12, whOffset, whOffset + 2);
        }
        float[] reid = buffers.bufferFor(OutputSlot.REID).readFloat();
        // Last 64 of each cell's 384 feature values
        float[] featureTail = new float[196608];
        for (int cell = 0; cell < 3072; cell++) {
            int featureOffset = cell * 384;
            ArraysKt.copyInto(features, featureTail, cell * 64, featureOffset + 320, featureOffset + 384);
        }
        // The result carries this frame's crop and masks along from the input, so decode() needs
        // no other state from preprocess().
        InferenceResult result = new InferenceResult(hmData, movData, sizes, whData, reid, features, featureTail, inferenceMs, input.crop, input.validMask, input.insideMask, false);
        this.lastResult = result;
        return result;
    }

    /**
     * Turns model outputs into scored detections on the grid, removes overlapping front/back
     * duplicates, maps the detections into crop coordinates, updates the tracker and appends this
     * frame to the temporal history. Returns null when the heatmap has the wrong size.
     */
    public final DecodeResult decode(PreprocessedInput input, InferenceResult inference) {
        int frameNum = input.frameIndex;
        inference.getClass();
        boolean[] outerValid = inference.validMask;
        long decodeStart = System.currentTimeMillis();
        long startNs = System.nanoTime();
        CropBox cropRegion = inference.crop;
        float[] rawLogits = inference.heatmap;
        float[] probChannels = this.heatmapBuffer.probabilities;
        rawLogits.getClass();
        // Needs at least 3072 cells * 11 channels of logits.
        if (rawLogits.length < 33792) {
            ErrorLog.failRequirement("Failed requirement.");
            return null;
        }
        // Zeroes channels 0 to 8 of each cell, then writes sigmoid probabilities for the two
        // channels listed in MathUtils.sigmoidChannels.
        for (int cell = 0; cell < 3072; cell++) {
            int cellOffset = cell * 11;
            for (int c = 0; c < 9; c++) {
                probChannels[cellOffset + c] = 0.0f;
            }
            int[] sigmoidCh = MathUtils.sigmoidChannels;
            for (int i = 0; i < 2; i++) {
                int idx = cellOffset + sigmoidCh[i];
                float logit = rawLogits[idx];
                float prob;
                // Both branches take exp of a non-positive value, so exp cannot overflow for
                // logits of large magnitude.
                if (logit >= 0.0f) {
                    prob = 1.0f / ((float) Math.exp(-logit) + 1.0f);
                } else {
                    float expLogit = (float) Math.exp(logit);
                    prob = expLogit / (expLogit + 1.0f);
                }
                probChannels[idx] = prob;
            }
        }
        float[] motionOffsets = inference.motion;
        float[] boxSizes = inference.sizes;
        float[] reidEmbed = inference.reid;
        float[] featEmbed = inference.features;
        float[] nmsOutput = AppState.peakMask;
        motionOffsets.getClass();
        // The probability buffer must be exactly 32 x 96 x 11.
        if (probChannels.length != 33792) {
            ErrorLog.reportError("热力图必须是 [32, 96, 11]，实际 " + probChannels.length);
            return null;
        }
        // 3x3 max filter: horizontal pass
        float[] rowMaxBuf = AppState.rowMax;
        for (int peakCh = 0; peakCh < 11; peakCh++) {
            for (int y = 0; y < 32; y++) {
                // The layout is [y][x][channel]: a row spans 96 * 11 = 1056 floats, and
                // neighbouring x positions are 11 apart.
                int rowOffset = y * 1056 + peakCh;
                int x = 0;
                while (x < 96) {
                    int flatIdx = (x * 11) + rowOffset;
                    float current = probChannels[flatIdx];
                    // Neighbours beyond the edge count as negative infinity, so edge cells compare
                    // only with real neighbours.
                    float left = x > 0 ? probChannels[flatIdx - 11] : Float.NEGATIVE_INFINITY;
                    // x is advanced before the right-neighbour test, so a right neighbour is read
                    // only while the old x is below 95.
                    x++;
                    float right = x < 96 ? probChannels[flatIdx + 11] : Float.NEGATIVE_INFINITY;
                    float rowMax;
                    if (current < left) {
                        rowMax = left < right ? right : left;
                    } else {
                        rowMax = current < right ? right : current;
                    }
                    rowMaxBuf[flatIdx] = rowMax;
                }
            }
        }
        // Vertical pass; only local maxima are kept
        for (int peakCh = 0; peakCh < 11; peakCh++) {
            for (int y = 0; y < 32; y++) {
                for (int x = 0; x < 96; x++) {
                    int flatIdx = ((y * 96 + x) * 11) + peakCh;
                    float current = rowMaxBuf[flatIdx];
                    float top = y > 0 ? rowMaxBuf[flatIdx - 1056] : Float.NEGATIVE_INFINITY;
                    float bot = y < 31 ? rowMaxBuf[flatIdx + 1056] : Float.NEGATIVE_INFINITY;
                    float mx;
                    if (current < top) {
                        mx = top < bot ? bot : top;
                    } else {
                        mx = current < bot ? bot : current;
                    }
                    // A cell keeps its value only if it equals the 3x3 maximum. Equal neighbours
                    // on a plateau are all kept; every other cell becomes 0.
                    nmsOutput[flatIdx] = (mx == probChannels[flatIdx]) ? probChannels[flatIdx] : 0.0f;
                }
            }
        }
        // Top six peaks for each of the two peak channels
        List<Peak> peakList = new ArrayList<>();
        int[] peakChannels = AppState.peakChannels;
        for (int pc = 0; pc < 2; pc++) {
            int peakChannel = peakChannels[pc];
            // Maintains the six largest positive peaks in descending order by insertion. For
            // example, 0.75 arriving at [0.9, 0.8, 0.7, 0.6, 0.5, 0.4] gives [0.9, 0.8, 0.75, 0.7,
            // 0.6, 0.5].
            float[] topN = new float[6];
            int[] idxBuf = new int[6];
            int count = 0;
            for (int y = 0; y < 32; y++) {
                for (int x = 0; x < 96; x++) {
                    float val = AppState.valueAt(nmsOutput, y, x, peakChannel, 11);
                    // Non-positive values are skipped, and once six peaks are held, only values
                    // above the sixth can enter.
                    if (!(val <= 0.0f) && (count != 6 || !(val <= topN[5]))) {
                        int insIdx = count < 6 ? count : 5;
                        for (; insIdx > 0; insIdx--) {
                            float prev = topN[insIdx - 1];
                            // The shift stops at an equal value, so on ties the cell scanned first
                            // keeps the higher rank.
                            if (!(prev < val)) {
                                break;
                            }
                            topN[insIdx] = prev;
                            idxBuf[insIdx] = idxBuf[insIdx - 1];
                        }
                        topN[insIdx] = val;
                        idxBuf[insIdx] = (y * 96) + x;
                        if (count < 6) {
                            count++;
                        }
                    }
                }
            }
            List<Peak> collected = new ArrayList<>(count);
            for (int idx = 0; idx < count; idx++) {
                int flatIdx = idxBuf[idx];
                // Flat index to column and row: 200 gives x = 8, y = 2.
                collected.add(new Peak(flatIdx % 96, flatIdx / 96, topN[idx]));
            }
            CollectionsKt.addAll(peakList, collected);
        }
        // A cell that peaks in both channels is kept once, at its first occurrence.
        if (peakList.size() > 1) {
            HashSet<Integer> peakSet = new HashSet<>(peakList.size() * 2);
            List<Peak> uniquePeaks = new ArrayList<>(peakList.size());
            for (Peak p : peakList) {
                int flatIdx = p.y * 96 + p.x;
                if (peakSet.add(flatIdx)) {
                    uniquePeaks.add(p);
                }
            }
            peakList = uniquePeaks;
        }
        List<Detection> detections = CollectionsKt.emptyList();
        if (!peakList.isEmpty()) {
            List<Peak> sortedPeaks = CollectionsKt.sortedWith(peakList, new RankComparator(10));
            List<Candidate> candidates = new ArrayList<>(sortedPeaks.size());
            // No more than 12 ranked peaks become candidates.
            for (Peak p : CollectionsKt.take(sortedPeaks, 12)) {
                int flatIdx = p.y * 96 + p.x;
                float[] posProbs;
                // Cells invalid in the history get negative-infinity probabilities, so their score
                // stays below the 0.1 filter further down.
                if (outerValid[flatIdx]) {
                    posProbs = new float[11];
                    for (int idx = 0; idx < 11; idx++) {
                        // Reads the suppressed map, so channels that are not peaks at this cell
                        // read 0.
                        posProbs[idx] = nmsOutput[flatIdx * 11 + idx];
                    }
                } else {
                    posProbs = new float[11];
                    for (int i = 0; i < 11; i++) {
                        posProbs[i] = Float.NEGATIVE_INFINITY;
                    }
                }
                int cx = p.x;
                int cy = p.y;
                // Seven boxes of four values. Box i takes width and height from size channels 2i
                // and 2i+1 of the 14 per cell, so boxes 0 to 5 use warped history sizes and box 6
                // uses the current sizes. Each box is centred on the cell plus its motion offset;
                // cx 10, w 4, dx 0.5 gives x1 8.5 and x2 12.5.
                float[] cornerPts = new float[28];
                for (int pointIdx = 0; pointIdx < 7; pointIdx++) {
                    int ch = pointIdx * 2;
                    float w = AppState.valueAt(boxSizes, cy, cx, ch, 14);
                    float h = AppState.valueAt(boxSizes, cy, cx, ch + 1, 14);
                    float dx = AppState.valueAt(motionOffsets, cy, cx, ch, 14);
                    float dy = AppState.valueAt(motionOffsets, cy, cx, ch + 1, 14);
                    cornerPts[pointIdx * 4] = cx - w / 2.0f + dx;
                    cornerPts[pointIdx * 4 + 1] = cy - h / 2.0f + dy;
                    cornerPts[pointIdx * 4 + 2] = cx + w / 2.0f + dx;
                    cornerPts[pointIdx * 4 + 3] = cy + h / 2.0f + dy;
                }
                // The score is the larger of channels 9 and 10. A tie counts as front for the
                // facing flag but not as strictly front.
                float detScore = Math.max(posProbs[9], posProbs[10]);
                boolean isFront = posProbs[9] >= posProbs[10];
                boolean isStrictlyFront = posProbs[9] > posProbs[10];
                float[] embed;
                // Prefers the 128-value REID vector for the cell, else the last 64 of its 384
                // feature values.
                if (reidEmbed != null) {
                    int embedStart = (cy * 96 + cx) * 128;
                    embed = Arrays.copyOfRange(reidEmbed, embedStart, embedStart + 128);
                } else if (featEmbed != null) {
                    int featStart = (cy * 96 + cx) * 384;
                    embed = Arrays.copyOfRange(featEmbed, featStart + 320, featStart + 384);
                } else {
                    embed = null;
                }
                // The centre comes from motion channels 12 and 13 added to the cell position.
                float centerX = AppState.valueAt(motionOffsets, cy, cx, 12, 14) + cx;
                float centerY = AppState.valueAt(motionOffsets, cy, cx, 13, 14) + cy;
                candidates.add(new Candidate(cornerPts, posProbs, detScore, isFront, isStrictlyFront, embed, centerX, centerY, cy * 96 + cx));
            }
            // Keep candidates whose seven boxes are all at least one cell wide
            List<Candidate> wideCandidates = new ArrayList<>();
            candidateLoop:
            for (Candidate candidate : candidates) {
                IntSequenceIterator pointIter = MathUtils.until(0, 7).iterator();
                while (pointIter.hasNext) {
                    int pointIdx = pointIter.nextInt();
                    float[] corners = candidate.corners;
                    int base = pointIdx * 4;
                    // The test is on half the width: corners 8.5 and 12.5 give 2.0 and pass.
                    // Because the comparison is negated, a NaN width also fails.
                    if (!((corners[base + 2] - corners[base]) * 0.5F >= 1.0F)) {
                        continue candidateLoop;
                    }
                }
                wideCandidates.add(candidate);
            }
            if (!wideCandidates.isEmpty()) {
                List<Candidate> ranked = CollectionsKt.sortedWith(wideCandidates, new RankComparator(11));
                if (ranked.size() > 1) {
                    List<Integer> frontIndices = new ArrayList<>();
                    IntSequenceIterator frontIter = new IntRangeSeq(0, ranked.size() - 1, 1).iterator();
                    while (frontIter.hasNext) {
                        int idx = frontIter.nextInt();
                        // Candidates whose two probabilities are equal fall into the back group.
                        if (ranked.get(idx).strictlyFront) {
                            frontIndices.add(idx);
                        }
                    }
                    List<Integer> backIndices = new ArrayList<>();
                    IntSequenceIterator backIter = new IntRangeSeq(0, ranked.size() - 1, 1).iterator();
                    while (backIter.hasNext) {
                        int idx = backIter.nextInt();
                        if (!ranked.get(idx).strictlyFront) {
                            backIndices.add(idx);
                        }
                    }
                    // Of a front and a back candidate overlapping with IoU above 0.5, the lower-scored one is dropped
                    if (!frontIndices.isEmpty() && !backIndices.isEmpty()) {
                        boolean[] suppressed = new boolean[ranked.size()];
                        for (int frontIdx : frontIndices) {
                            for (int backIdx : backIndices) {
                                // The overlap test uses box index 3 of each candidate.
                                float[] frontBox = Arrays.copyOfRange(ranked.get(frontIdx).corners, 12, 16);
                                float[] backBox = Arrays.copyOfRange(ranked.get(backIdx).corners, 12, 16);
                                float overlapW = Math.min(frontBox[2], backBox[2]) - Math.max(frontBox[0], backBox[0]);
                                float overlapH = Math.min(frontBox[3], backBox[3]) - Math.max(frontBox[1], backBox[1]);
                                float iou;
                                if (!(overlapW <= 0.0F) && !(overlapH <= 0.0F)) {
                                    float intersection = overlapW * overlapH;
                                    float frontArea = (frontBox[3] - frontBox[1]) * (frontBox[2] - frontBox[0]);
                                    float union = (backBox[3] - backBox[1]) * (backBox[2] - backBox[0]) + frontArea - intersection;
                                    iou = union > 0.0F ? intersection / union : 0.0F;
                                } else {
                                    iou = 0.0F;
                                }
                                if (!(iou <= 0.5F)) {
                                    // On equal scores the back candidate is suppressed. Pairs are
                                    // checked even when one member is already suppressed.
                                    if (ranked.get(frontIdx).score < ranked.get(backIdx).score) {
                                        suppressed[frontIdx] = true;
                                    } else {
                                        suppressed[backIdx] = true;
                                    }
                                }
                            }
                        }
                        List<Candidate> kept = new ArrayList<>();
                        int keptIdx = 0;
                        for (Candidate candidate : ranked) {
                            if (keptIdx < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            if (!suppressed[keptIdx]) {
                                kept.add(candidate);
                            }
                            keptIdx++;
                        }
                        ranked = kept;
                    }
                }
                List<Candidate> confident = new ArrayList<>();
                for (Candidate candidate : ranked) {
                    // Candidates with a negative-infinity score from invalid cells are removed
                    // here.
                    if (candidate.score > 0.1F) {
                        confident.add(candidate);
                    }
                }
                List<Detection> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(confident, 10));
                detections = mapped;
                for (Candidate candidate : confident) {
                    DetectionSide facing = candidate.front ? DetectionSide.FRONT : DetectionSide.BACK;
                    // Tracking fields start at defaults; frame index, centre and cell index are
                    // filled in right after.
                    Detection det = new Detection(candidate.corners, facing, candidate.probs, candidate.score, candidate.embedding, null, -1, -1, -1, null, false, 0.0F, 0.0F, -1, null);
                    det.frameIndex = frameNum;
                    det.centerX = candidate.centerX;
                    det.centerY = candidate.centerY;
                    det.cellIndex = candidate.cellIndex;
                    mapped.add(det);
                }
            }
        }
        // Attaches the 11 raw logits of each detection's peak cell, or an empty array when the
        // cell index is out of range.
        for (Detection det : detections) {
            int cellIdx = det.cellIndex;
            float[] cellLogits;
            if (cellIdx >= 0 && cellIdx < 3072) {
                int flatOff = cellIdx * 11;
                if (flatOff + 11 > rawLogits.length) {
                    cellLogits = new float[0];
                } else {
                    cellLogits = new float[11];
                    for (int i = 0; i < 11; i++) {
                        cellLogits[i] = rawLogits[flatOff + i];
                    }
                }
            } else {
                cellLogits = new float[0];
            }
            det.cellValues = cellLogits;
        }
        // Map grid coordinates back into image coordinates
        for (Detection det : detections) {
            AffineTransform invAffine = cropRegion.toAffine();
            det.getClass();
            float[] pts = det.corners;
            // The 28 corner values are handled as 14 (x, y) pairs in place, which works because
            // each box is stored as x1, y1, x2, y2. With scaleX 0.5 and transX 20, grid x 10
            // becomes 25.
            int numPts = pts.length / 2;
            for (int ptIdx = 0; ptIdx < numPts; ptIdx++) {
                int ptX = ptIdx * 2;
                float origX = pts[ptX];
                float origY = pts[ptX + 1];
                pts[ptX] = invAffine.scaleX * origX + invAffine.transX;
                pts[ptX + 1] = invAffine.scaleY * origY + invAffine.transY;
            }
            // The centre is recomputed from the last box (box 6) in mapped coordinates and
            // replaces the motion-based centre.
            float[] bboxVals = Arrays.copyOfRange(pts, pts.length - 4, pts.length);
            det.centerX = (bboxVals[0] + bboxVals[2]) * 0.5f;
            det.centerY = (bboxVals[1] + bboxVals[3]) * 0.5f;
        }
        // A cell is kept only if it is valid in the history and its centre lies inside the image.
        boolean[] validMaskInner = new boolean[outerValid.length];
        for (int maskIdx = 0; maskIdx < outerValid.length; maskIdx++) {
            validMaskInner[maskIdx] = outerValid[maskIdx] && inference.insideMask[maskIdx];
        }
        boolean[] frontMask = ScaleMode.channelMask(probChannels, 9, validMaskInner);
        boolean[] backMask = ScaleMode.channelMask(probChannels, 10, validMaskInner);
        // Raw logits are selected by the channel 9 and channel 10 masks and passed on as front and
        // back lists.
        List<Float> frontLogits = MaskUtils.select(rawLogits, frontMask);
        List<Float> backLogits = MaskUtils.select(rawLogits, backMask);
        MatchSessionStore attnFeatures = new MatchSessionStore(9, frontLogits, backLogits);
        // Runs after the mapping loop, so the tracker receives detections in crop coordinates
        // rather than grid cells; its tracks feed the next preprocess() call.
        BufferSet tracks = this.tracker.track(detections, frameNum, input.bitmap, cropRegion);
        float[] embData = inference.featureTail;
        float[] whData = inference.currentSizes;
        TemporalBuffer temporal = this.temporalBuffer;
        BoundedDeque<HistoryFrame> frames = temporal.frames;
        int numCells = temporal.cellCount;
        boolean[] allValid = new boolean[numCells];
        for (int vIdx = 0; vIdx < numCells; vIdx++) {
            allValid[vIdx] = true;
        }
        // Stores this frame's crop, 64-channel feature tail and current sizes. At most 6 frames
        // are kept, matching the six 64-channel and two-value slots per cell in preprocess().
        frames.addLast(new HistoryFrame(cropRegion, embData, allValid, whData, null));
        while (frames.size > 6) {
            frames.removeFirst();
        }
        TimingStats timings = input.timing;
        // Decode time in microseconds, with a negative value clamped to 0.
        long processNs = System.nanoTime() - startNs;
        TimingStats timingStats = TimingStats.copy(timings, (processNs < 0 ? 0L : processNs) / 1000, 0L, 0L, 0L, 29);
        long totalMs = System.currentTimeMillis() - decodeStart;
        int frameId = input.frameIndex;
        ArrayList outputs = (ArrayList) tracks.outputs;
        ArrayList inputs = (ArrayList) tracks.inputs;
        Map outputMap = tracks.slotMap;
        long preprocessMs = input.preprocessMs;
        long inferenceMs = inference.inferenceMs;
        // Time from the start of preprocess() to the end of decode.
        long vpsMs = System.currentTimeMillis() - input.startMs;
        boolean videoInvalid = inference.invalid;
        return new DecodeResult(frameId, outputs, attnFeatures, inputs, outputMap, preprocessMs, inferenceMs, totalMs, vpsMs, cropRegion, videoInvalid, timingStats);
    }
}
