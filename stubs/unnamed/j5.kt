/* Stand-in for a merged lambda class of the UI runtime under its obfuscated name; kind 9 sends an applied change set to its channel. */
package unnamed

class j5(private val kind: Int, private val target: Any?) : (Any?, Any?) -> Unit {
    override fun invoke(changed: Any?, snapshot: Any?) {
        (target as ok).channel.trySend(changed)
    }
}
