/* Stand-in for the UI runtime's apply observer handle; dispose() unregisters the observer. */
package unnamed

class ObserverHandle(private val kind: Int, private val observer: Any?) {
    fun dispose() {
        synchronized(SnapshotFlowGlobals.lock) {
            SnapshotFlowGlobals.applyObservers = SnapshotFlowGlobals.applyObservers - observer
        }
    }
}
