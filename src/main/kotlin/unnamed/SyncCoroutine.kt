package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The sync client's jobs, started by MatchActivity.startSession: kind 0 listens on the court's
 * event stream for peers' sync messages, kind 1 posts the cache (a resumed match included) once
 * the session starts.
 */
class SyncCoroutine(private val sync: MatchSyncClient, cont: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> sync.listen()
            else -> sync.scheduleSync("start")
        }
    }
}
