/*
 * Stand-in for the UI runtime's snapshot globals as the snapshot change flow reads them: the lock
 * (lock, SnapshotGlobals.lock), the apply observers (applyObservers) and the current snapshot
 * (currentSnapshot()). advanceGlobalSnapshot advances the global snapshot with emptyLambda (no
 * callback); nothing here is written through snapshots, so there is nothing to apply.
 */
package unnamed

object SnapshotFlowGlobals {
    val emptyLambda: (Any?) -> Unit = {}
    val lock: Any = SnapshotGlobals.lock
    var applyObservers: List<Any?> = emptyList()

    fun advanceGlobalSnapshot(onAdvance: (Any?) -> Unit) {}

    fun currentSnapshot(): NestedSnapshot = NestedSnapshot.current()
}
