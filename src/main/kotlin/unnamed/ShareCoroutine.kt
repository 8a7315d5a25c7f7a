/* The flip-debug effect of the match view: while the panel may show (ready), it puts what is
 * known of the session's flip into flipInfo once a second: this device's orientation reading and
 * reports, the last orientation report from another client of the court (the board's carries the
 * flip), the resulting flip and this client's id. */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ShareCoroutine(
    private val session: MatchSession,
    private val ready: MutableState,
    private val flipInfo: MutableState,
    cont: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (ready.value == true) {
            flipInfo.value = info(System.currentTimeMillis())
            delay(1000L)
        }
    }

    private fun info(now: Long): FlipDebugInfo {
        val pose = session.orientation
        val angle = pose.azimuthFilter.degrees
        val local = FlipDebugInfo.LocalPose(
            pose.sensor != null, if (angle.isNaN()) null else angle, pose.magneticNorth,
            if (pose.azimuthMs == 0L) null else now - pose.azimuthMs, pose.frontFacing, pose.reportCount,
            if (pose.lastReportMs == 0L) null else now - pose.lastReportMs,
        )
        val peer = session.lastFlipReport
        val result = when {
            peer == null -> "未收到看分板，按默认"
            peer.source != "board" -> "不跟随 ${peer.source}"
            peer.flip == null -> "看分板未给出 flip"
            else -> "跟随看分板"
        }
        val ui = session.uiState.value as MatchUiState
        return FlipDebugInfo(local, peer?.let { now - it.atMs }, peer?.axis, peer?.source, peer?.flip, ui.flipped, result,
            session.sync.clientId)
    }
}
