/*
 * The engine's live statistics: frames counted as the pipeline publishes them, turned into a
 * frames-per-second figure each second (tickJob) and summed into a local log line every ten
 * seconds (flushJob). Sending them to the server is a later issue. stopSession stops it under its
 * lock, which is also the lock of every method here.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LiveStatsTracker(scope: CoroutineScope) {
    @JvmField var stopped = false

    /** Frames counted since the last flush. */
    @JvmField var pending = 0

    @JvmField @Volatile var fps = 0
    private var framesThisSecond = 0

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
    fun onFrame() {
        if (!stopped) {
            framesThisSecond++
            pending++
        }
    }

    @Synchronized
    fun reset() {
        pending = 0
        framesThisSecond = 0
        fps = 0
    }

    @Synchronized
    private fun tick() {
        if (!stopped) {
            fps = framesThisSecond
            framesThisSecond = 0
        }
    }

    @Synchronized
    private fun flush() {
        if (!stopped && pending > 0) {
            Log.i("LiveStats", "frames=$pending fps=$fps")
            pending = 0
        }
    }
}
