/* The lock effect of the match view (kind 7), keyed on the screen-lock flag. The first commit
 * holds no body for it, so it returns at once. */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import top.evdetor.app.MatchActivity

class ActivityCoroutine(
    private val activity: MatchActivity,
    private val locked: State,
    cont: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
