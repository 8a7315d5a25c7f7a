/* The login card's countdown (kind 15): once a second it sets secondsLeft to the whole seconds
 * left before the request's deadline, and when that reaches 0 while the card still shows the
 * request, rejects it silently. A request without a deadline (secondsLeft < 0) has no countdown. */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import top.evdetor.app.MatchActivity

class SuspendBlock(
    private val request: LoginRequest,
    private val activity: MatchActivity,
    private val secondsLeft: State,
    cont: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = secondsLeft as MutableState
        fun left() = (state.value as Number).toInt()
        if (left() < 0) return
        while (activity.loginRequest.value === request && left() > 0) {
            delay(1000L)
            state.value = maxOf(0L, (request.deadlineMs - System.currentTimeMillis()) / 1000L).toInt()
        }
        if (activity.loginRequest.value === request && left() == 0) {
            activity.respondToLoginRequest(request, false, true)
        }
    }
}
