/* Stand-in for a merged lambda class of the UI runtime under its obfuscated name; kind 3 records a state read into its set. */
package unnamed

class d02(private val kind: Int, private val target: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (target as dg1).add(value)
    }
}
