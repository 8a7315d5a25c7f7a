/* Stand-in for a merged lambda class of the UI runtime, the snapshot change flow's read observer; kind 3 records a state read into its set. */
package unnamed

class ReadObserver(private val kind: Int, private val target: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (target as MutableScatterSet).add(value)
    }
}
