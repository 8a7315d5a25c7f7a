/* The flip-debug effect of the match view: while the panel may show (ready), it puts what is
 * known of the session's flip into flipInfo. Only the flip itself is filled in for now; the
 * pose readings stay empty. */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ShareCoroutine(
    private val session: MatchSession,
    private val ready: MutableState,
    private val flipInfo: MutableState,
    cont: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (ready.value != true) return
        val ui = session.uiState.value as MatchUiState
        flipInfo.value = FlipDebugInfo(
            FlipDebugInfo.LocalPose(false, null, false, null, false, 0, null),
            null, null, null, null, ui.flipped, "", session.courtId,
        )
    }
}
