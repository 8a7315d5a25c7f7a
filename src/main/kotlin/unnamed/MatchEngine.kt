/*
 * One court's detection engine: the inference client, the frame pipeline, the frame pacer, the
 * upload worker and the live statistics, and the newest FrameResult as a StateFlow for the match screen (null until
 * the first frame and after a reset). An expired login shows the activity's pending dialog, and the
 * frame stage sets the screen's loading flag while the model is prepared; the other callbacks are
 * kept as given (the first commit holds no use of them).
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import top.evdetor.app.MatchActivity

class MatchEngine(
    private val activity: MatchActivity,
    @JvmField val courtId: String,
    scope: CoroutineScope,
    /** Whether the debug overlay is on (MatchActivityAction 10). */
    private val overlayEnabled: Function0<*>,
    /** MatchActivityAction 11: an int from the session. */
    private val intSource: Function0<*>,
    private val onFrameUi: Function2<*, *, *>,
    /** ActivityCallback 5: sets the screen's loading flag, true while the model is prepared. */
    val onLoading: Function1<Any?, *>,
    private val callback6: Function1<*, *>,
    /** ActivityCallback 7: shows the pending dialog. */
    private val onLoginExpired: Function1<Any?, *>,
) {
    private val framesState = MutableStateFlow<FrameResult?>(null)

    @JvmField val frames: StateFlow<FrameResult?> = framesState
    @JvmField val inference = InferenceClient()
    @JvmField val uploader = UploadWorker()
    @JvmField val pipeline = InferencePipeline(ModelRuntime())
    /** The pacer: the pipeline's rate limiter, which records each kept frame's time. */
    @JvmField val pacer = pipeline.limiter
    @JvmField val liveStats = LiveStatsTracker(scope, this, activity)

    init {
        // A refresh refused as unauthorized (AppState.loginExpired) leaves the client disconnected
        // for good: the pending dialog asks to go back to the shell, which opens its login page.
        scope.launch {
            inference.connectionState.collect {
                if (it == ConnectionState.DISCONNECTED && AppState.loginExpired) onLoginExpired(true)
            }
        }
    }

    /** Shows a processed frame and counts it. */
    fun publish(result: FrameResult) {
        framesState.value = result
        liveStats.onFrame(result)
    }

    /** After a match switch: the screen shows no frame until the next one, and counters restart. */
    fun reset() {
        framesState.value = null
        liveStats.reset()
    }
}
