/*
 * The engine's live statistics: frames counted as the pipeline publishes them, turned each second
 * (tickJob) into the PerfStats that the debug overlay shows (rate, gaps, timings, the pacer's load
 * shedding and thermal state, GC and allocation, the connection and the uploads), and summed into
 * a local log line every ten seconds (flushJob). stopSession stops it under its lock, which is also
 * the lock of every method here.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Debug
import android.os.PowerManager
import android.os.SystemClock
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LiveStatsTracker(scope: CoroutineScope, private val engine: MatchEngine, private val context: Context) {
    @JvmField var stopped = false

    /** Frames counted since the last flush. */
    @JvmField var pending = 0

    @JvmField @Volatile var fps = 0
    private var framesThisSecond = 0

    /** Frames shown since the start or reset, the index of the first, and the last frame interval. */
    private var framesSeen = 0L
    private var firstIndex = -1L
    private var lastFrameMs = 0L
    private var intervalMs = 0.0
    private var lastTickMs = SystemClock.elapsedRealtime()
    private var lastGc = gcReading()
    private var lastSentBytes = 0L

    /** The newest figures for the debug overlay, renewed each second. */
    @JvmField val perf = MutableStateFlow(snapshot(0.0, 1L))

    @JvmField val tickJob: Job = scope.launch {
        while (true) {
            delay(1000L)
            tick()
        }
    }

    @JvmField val flushJob: Job = scope.launch {
        while (true) {
            delay(10_000L)
            flush()
        }
    }

    @Synchronized
    fun onFrame(result: FrameResult) {
        if (!stopped) {
            framesThisSecond++
            pending++
            framesSeen++
            if (firstIndex < 0) firstIndex = result.index.toLong()
            val now = SystemClock.elapsedRealtime()
            if (lastFrameMs > 0L) intervalMs = (now - lastFrameMs).toDouble()
            lastFrameMs = now
        }
    }

    @Synchronized
    fun reset() {
        pending = 0
        framesThisSecond = 0
        fps = 0
        framesSeen = 0L
        firstIndex = -1L
        lastFrameMs = 0L
    }

    @Synchronized
    private fun tick() {
        if (!stopped) {
            val now = SystemClock.elapsedRealtime()
            val elapsed = (now - lastTickMs).coerceAtLeast(1L)
            lastTickMs = now
            fps = framesThisSecond
            // The thermal status exists from Android 10 on; before, the pacer keeps its state.
            val power = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
            if (power != null && Build.VERSION.SDK_INT >= 29) {
                engine.pacer.state = RateState.forThermalStatus(power.currentThermalStatus)
            }
            perf.value = snapshot(framesThisSecond * 1000.0 / elapsed, elapsed)
            framesThisSecond = 0
        }
    }

    /** The figures of the last elapsed ms, with frame rate fps. */
    private fun snapshot(fps: Double, elapsed: Long): PerfStats {
        val frame = engine.frames.value
        val frameId = frame?.index?.toLong() ?: -1L
        val gaps = if (frame == null || firstIndex < 0) 0L else (frameId - firstIndex + 1 - framesSeen).coerceAtLeast(0L)
        val rate = engine.pacer.stats
        val gc = gcReading()
        val gcMs = gc[0] - lastGc[0]
        // The ART runtime's GC time, blocking GC time and allocated bytes; without them (-1) the
        // thread share is 0, there is no pause figure, and the allocation rate is the heap's growth.
        val known = gc[0] >= 0L && lastGc[0] >= 0L
        val gcShare = if (known) gcMs.toDouble() / elapsed else 0.0
        val pauseShare = if (known && gcMs > 0L && gc[1] >= 0L) (gc[1] - lastGc[1]).toDouble() / gcMs else -1.0
        val allocRate = (gc[2] - lastGc[2]).coerceAtLeast(0L) / 1048576.0 * 1000.0 / elapsed
        lastGc = gc
        val uploader = engine.uploader
        val uploadRate = (uploader.sentBytes - lastSentBytes) * 1000.0 / elapsed
        lastSentBytes = uploader.sentBytes
        val connection = when (engine.inference.connectionState.value) {
            ConnectionState.CONNECTED -> "已连接"
            ConnectionState.CONNECTING -> "连接中"
            else -> "未连接"
        }
        // The pipeline's stages time only the whole frame (runUs); interval is the latest gap.
        val timing = FrameTiming((intervalMs * 1000.0).toLong(), 0L, 0L, 0L, (frame?.elapsedMs ?: 0L) * 1000L)
        // One frame per upload post: the batches are the frames.
        return PerfStats(fps, frameId, intervalMs, timing, frame?.latencyMs, rate.rate, rate.dropCount, gaps, rate.label,
            rate.throttle, gcShare, pauseShare, allocRate, connection, uploader.sentFrames, uploader.sentFrames, 0L, 0L,
            uploadRate, uploader.sentBytes)
    }

    /** GC time (ms), blocking GC time (ms) and allocated bytes so far; -1 where ART does not say. */
    private fun gcReading(): LongArray {
        val stats = Debug.getRuntimeStats()
        val runtime = Runtime.getRuntime()
        return longArrayOf(
            stats["art.gc.gc-time"]?.toLongOrNull() ?: -1L,
            stats["art.gc.blocking-gc-time"]?.toLongOrNull() ?: -1L,
            stats["art.gc.bytes-allocated"]?.toLongOrNull() ?: (runtime.totalMemory() - runtime.freeMemory()),
        )
    }

    @Synchronized
    private fun flush() {
        if (!stopped && pending > 0) {
            Log.i("LiveStats", "frames=$pending fps=$fps")
            pending = 0
        }
    }
}
