/*
 * The engine's frame pipeline: camera frames go in through frameChannel and run, one at a time,
 * through the pose tracker (preprocess and decode on the decode executor, the model on the infer
 * executor), the object tracker and the prototype slot tracker; each comes out as a FrameResult on
 * resultChannel, its JPEG on uploadChannel. The rate limiter drops frames when frames take longer
 * than the 15 fps budget, or a fixed share (PacerSettings.rho). stopSession tears it down once.
 */
package unnamed

import android.graphics.Bitmap
import android.util.Log
import java.io.ByteArrayOutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import top.evdetor.app.MatchActivity

class InferencePipeline(@JvmField val runtime: ModelRuntime) {
    @JvmField @Volatile var stopped = false

    /** Only the newest frame waits; an older one is dropped when a new frame arrives. */
    @JvmField val frameChannel = Channel<Bitmap>(1, BufferOverflow.DROP_OLDEST)
    @JvmField val resultChannel = Channel<FrameResult>(Channel.CONFLATED)
    @JvmField val uploadChannel = Channel<ByteArray>(1, BufferOverflow.DROP_OLDEST)
    @JvmField val decodeExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    @JvmField val inferExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    @JvmField val limiter = RateLimiter(PacerSettings.rho, null, 8)
    @JvmField @Volatile var poseTracker: PoseTracker? = null
    @JvmField @Volatile var slotTracker: PrototypeSlotTracker? = null
    private var activity: MatchActivity? = null
    /** The prototype last sent for each slot, so that only changes reach the sync client. */
    private val sentPrototypes = arrayOfNulls<JsonObject>(4)

    /**
     * Hands a camera frame to the pipeline, unless the rate limiter drops it; once stopSession has
     * closed the channel it is dropped.
     */
    fun offerFrame(frame: Bitmap) {
        if (!limiter.shouldDrop()) frameChannel.trySend(frame)
    }

    /**
     * The frame stage (SessionCoroutine kind 0), on the decode executor: sets up the model, with the
     * engine's loading flag on until setup has ended, ready or failed, then runs every frame until
     * stopSession closes the channel. Without a model, frames still come out, without detections. A
     * frame that fails is logged and skipped.
     */
    suspend fun run(activity: MatchActivity, engine: MatchEngine) = withContext(decodeExecutor.asCoroutineDispatcher()) {
        this@InferencePipeline.activity = activity
        val infer = inferExecutor.asCoroutineDispatcher()
        val pose = PoseTracker(activity, MODEL_ASSET, "main")
        val slots = PrototypeSlotTracker(
            FunctionRef(1, this@InferencePipeline, InferencePipeline::class.java, "prototypeFor", "prototypeFor(I)Lunnamed/Prototype;", 0, 5),
            InitialStatsFactory("ml2/Slots"), SlotConfig { _, task -> task.run() })
        poseTracker = pose
        slotTracker = slots
        engine.onLoading(true)
        try {
            pose.setup()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorLog.reportError("模型准备失败：$e")
        } finally {
            engine.onLoading(false)
        }
        runtime.interpreter.handle = pose.liteRtClient.compiledModel
        var index = 0
        for (frame in frameChannel) {
            val takenAt = System.currentTimeMillis()
            val frameIndex = index++
            try {
                val input = pose.preprocess(frame, frameIndex)
                val output = if (pose.bufferSets == null) null else withContext(infer) { pose.runInference(input) }
                val decoded = output?.let { pose.decode(input, it) }
                if (decoded != null) {
                    slots.updateSlots(decoded.frameId, decoded.tracks)
                    sendPrototypes(slots)
                }
                uploadChannel.trySend(jpeg(frame))
                val done = System.currentTimeMillis()
                limiter.record(done - takenAt)
                resultChannel.trySend(
                    FrameResult(frameIndex, frame.width, frame.height, decoded?.detections ?: ArrayList<Detection>(),
                        input.crop, done - takenAt, takenAt, decoded?.totalMs ?: input.preprocessMs,
                        engine.uploader.lastUploadMs)
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("ml2/Run", "frame $frameIndex failed", e)
            }
        }
    }

    /**
     * The reviewed prototype (from the server or another device) of the slot that track pid holds,
     * as the sync cache has it; null when the track holds no slot or the slot has none reviewed.
     */
    fun prototypeFor(pid: Int): Prototype? {
        val slot = slotTracker?.slotPids?.indexOf(pid) ?: -1
        val cache = activity?.session?.sync?.cache ?: return null
        if (slot < 0) return null
        val data = synchronized(cache.lock) { cache.prototypes[slot] } ?: return null
        if ((data["reviewed"] as? JsonPrimitive)?.booleanOrNull != true) return null
        val feature = (data["reid_feat"] as? JsonArray)?.map { it.jsonPrimitive.floatOrNull ?: return null } ?: return null
        return Prototype(slot, feature.toFloatArray(), data)
    }

    /**
     * Sends each slot's prototype to the sync client when it changed: the slot's track, and its
     * re-identification vector (the normalised mean of the slot's selected frames); null for an
     * empty slot.
     */
    private fun sendPrototypes(slots: PrototypeSlotTracker) {
        val sync = activity?.session?.sync ?: return
        for (slot in 0 until 4) {
            val side = if (slot < 2) "BACK" else "FRONT"
            val selection = (slots.slotsBySide[side] as Map<*, *>)[slot] as FrameSelection?
            val features = selection?.getFeatures()
            val data = if (features == null) null else buildJsonObject {
                put("protoId", "t${slots.slotPids[slot]}-${selection.serial}")
                val mean = FloatArray(features[0].size)
                for (vector in features) for (i in mean.indices) mean[i] += vector[i]
                putJsonArray("reid_feat") { for (value in VectorMath.normalize(mean)) add(JsonPrimitive(value)) }
            }
            if (data != sentPrototypes[slot]) {
                sentPrototypes[slot] = data
                sync.setPrototype(slot, data)
            }
        }
    }

    companion object {
        /** The pose model's asset; none ships, and the LiteRT stand-in does not read it. */
        const val MODEL_ASSET = "pose_tracker.tflite"

        /** Stops the executor's queued and running work; a failure to do so is ignored. */
        @JvmStatic
        fun shutdownQuietly(executor: ExecutorService?) {
            try {
                executor?.shutdownNow()
            } catch (_: Exception) {
            }
        }

        /** The frame as a JPEG for the server. */
        private fun jpeg(frame: Bitmap): ByteArray {
            val out = ByteArrayOutputStream()
            frame.compress(Bitmap.CompressFormat.JPEG, 80, out)
            return out.toByteArray()
        }
    }
}
