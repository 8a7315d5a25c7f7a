/* The idle-blackout timer that EventFields.blackoutEffect launches: while waiting, it sleeps until
 * idleMs have passed since the last interaction (a wake in between moves that time on) and then
 * blacks the screen out. */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class BlackoutTimer(
    private val state: BlackoutState,
    private val waiting: Boolean,
    cont: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!waiting) return
        while (true) {
            val left = state.lastInteractionMs + state.idleMs - state.now()
            if (left <= 0L) break
            delay(left)
        }
        state.blackedOutState.value = true
    }
}
