/*
 * Stand-in for the UI runtime's snapshot as the snapshot change flow uses it: takeNestedSnapshot
 * takes a nested snapshot with a read observer, makeCurrent makes it the thread's current one
 * (giving the previous), restoreCurrent restores the previous, dispose disposes it. Nothing reads
 * state through it here, so the observer is kept only.
 */
package unnamed

class NestedSnapshot(val readObserver: ((Any?) -> Unit)?) {
    var disposed = false

    fun takeNestedSnapshot(readObserver: (Any?) -> Unit): NestedSnapshot = NestedSnapshot(readObserver)

    fun makeCurrent(): Any? {
        val previous = threadSnapshot.get()
        threadSnapshot.set(this)
        return previous
    }

    fun dispose() {
        disposed = true
    }

    companion object {
        private val threadSnapshot = ThreadLocal<NestedSnapshot?>()
        private val global = NestedSnapshot(null)

        fun restoreCurrent(previous: Any?) = threadSnapshot.set(previous as NestedSnapshot?)

        fun current(): NestedSnapshot = threadSnapshot.get() ?: global
    }
}
