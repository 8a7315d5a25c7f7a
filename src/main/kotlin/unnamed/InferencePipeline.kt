/*
 * The engine's frame pipeline: camera frames go in through frameChannel, are decoded and run
 * through the model on their own executors, and come out as FrameResults on resultChannel, with the
 * JPEGs to upload on uploadChannel. The decode and inference stages are the [inference] work; for
 * now the channels and executors exist and stopSession tears them down once.
 */
package unnamed

import android.graphics.Bitmap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

class InferencePipeline(@JvmField val runtime: ModelRuntime) {
    @JvmField @Volatile var stopped = false

    /** Only the newest frame waits; an older one is dropped when a new frame arrives. */
    @JvmField val frameChannel = Channel<Bitmap>(1, BufferOverflow.DROP_OLDEST)
    @JvmField val resultChannel = Channel<FrameResult>(Channel.CONFLATED)
    @JvmField val uploadChannel = Channel<ByteArray>(1, BufferOverflow.DROP_OLDEST)
    @JvmField val decodeExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    @JvmField val inferExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /** Hands a camera frame to the pipeline; once stopSession has closed the channel it is dropped. */
    fun offerFrame(frame: Bitmap) {
        frameChannel.trySend(frame)
    }

    companion object {
        /** Stops the executor's queued and running work; a failure to do so is ignored. */
        @JvmStatic
        fun shutdownQuietly(executor: ExecutorService?) {
            try {
                executor?.shutdownNow()
            } catch (_: Exception) {
            }
        }
    }
}
