/*
 * Stand-in for the UI runtime's snapshot under its obfuscated name: u takes a nested snapshot with
 * a read observer, j makes it the thread's current one (giving the previous), q restores the
 * previous, c disposes it. Nothing reads state through it here, so the observer is kept only.
 */
package unnamed

class z82(val readObserver: ((Any?) -> Unit)?) {
    var disposed = false

    fun u(readObserver: (Any?) -> Unit): z82 = z82(readObserver)

    fun j(): Any? {
        val previous = threadSnapshot.get()
        threadSnapshot.set(this)
        return previous
    }

    fun c() {
        disposed = true
    }

    companion object {
        private val threadSnapshot = ThreadLocal<z82?>()
        private val global = z82(null)

        fun q(previous: Any?) = threadSnapshot.set(previous as z82?)

        fun current(): z82 = threadSnapshot.get() ?: global
    }
}
