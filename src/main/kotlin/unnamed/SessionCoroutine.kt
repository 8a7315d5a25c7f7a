/*
 * The match session's coroutine bodies, selected by kind: 0 the engine's frame stage (camera
 * frames to results), 1 the engine's result loop, 2 the engine's upload loop, 12 the session's
 * idle check and 13 the sync client's "autoend" push. Each constructor names its targets.
 */
package unnamed

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import top.evdetor.app.MatchActivity

class SessionCoroutine private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : suspend (CoroutineScope) -> Unit {

    constructor(activity: MatchActivity, engine: MatchEngine, cont: Continuation<*>?) : this(0, activity, engine)

    constructor(engine: MatchEngine, activity: MatchActivity, cont: Continuation<*>?, kind: Int) :
        this(kind, engine, activity)

    constructor(session: MatchSession, cont: Continuation<*>?, kind: Int) : this(kind, session, null)

    constructor(client: MatchSyncClient, cont: Continuation<*>?, kind: Int) : this(kind, client, null)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // The pipeline runs camera frames through the model and trackers until
                // stopSession closes the frame channel.
                (second as MatchEngine).pipeline.run(first as MatchActivity, second)
            }
            1 -> {
                // Each result the pipeline completes is shown; the loop ends when stopSession
                // closes the channel.
                val engine = first as MatchEngine
                for (result in engine.pipeline.resultChannel) {
                    engine.publish(result)
                }
            }
            2 -> {
                val engine = first as MatchEngine
                engine.uploader.job = scope.coroutineContext.job
                for (jpeg in engine.pipeline.uploadChannel) {
                    val start = System.currentTimeMillis()
                    try {
                        engine.inference.postFrame(jpeg, FrameJob(), DetectRequest())
                        engine.uploader.lastUploadMs = System.currentTimeMillis() - start
                        engine.uploader.sent(jpeg.size)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // A failed upload only skips this frame.
                        Log.w("UploadWorker", "frame upload failed", e)
                    }
                }
            }
            12 -> {
                // Checks every second for the session's life: an idle that begins while the check
                // waits (serve, points, then idle within 10 s) must still end the game.
                val session = first as MatchSession
                while (session.active) {
                    delay(1_000L)
                    session.endGameIfIdle()
                }
            }
            13 -> (first as MatchSyncClient).sendSync("autoend")
        }
    }
}
