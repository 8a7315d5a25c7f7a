/* Stand-in for a merged lambda class of the UI runtime, the snapshot change flow's apply observer; kind 9 sends an applied change set to its channel. */
package unnamed

import kotlinx.coroutines.channels.SendChannel

class ApplyObserver(private val kind: Int, private val target: Any?) : (Any?, Any?) -> Unit {
    override fun invoke(changed: Any?, snapshot: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as SendChannel<Any?>).trySend(changed)
    }
}
