/*
 * Stand-in for the UI runtime's snapshot globals under their obfuscated name, as the snapshot
 * change flow reads them: the lock (c, SnapshotGlobals.lock), the apply observers (h) and the
 * current snapshot (h()). b advances the global snapshot with a (no callback); nothing here is
 * written through snapshots, so there is nothing to apply.
 */
package unnamed

object h92 {
    val a: (Any?) -> Unit = {}
    val c: Any = SnapshotGlobals.lock
    var h: List<Any?> = emptyList()

    fun b(onAdvance: (Any?) -> Unit) {}

    fun h(): z82 = z82.current()
}
