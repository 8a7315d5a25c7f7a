/* Stand-in for the UI runtime's apply observer handle under its obfuscated name; d() unregisters the observer. */
package unnamed

class j40(private val kind: Int, private val observer: Any?) {
    fun d() {
        synchronized(h92.c) {
            h92.h = h92.h - observer
        }
    }
}
