/*
 * Two suspend helpers turn outside change notifications into values emitted to the collector.
 * watchAnimatorScale registers a ContentObserver for the loop's lifetime and re-reads the global
 * animator duration scale each time an item arrives on the changes channel. emitSnapshotChanges
 * runs block in a nested snapshot and waits on a channel fed by an apply observer. It re-runs
 * block only when an applied change set contains something block read, and it emits only results
 * that differ from the last one. Both release their registration in finally, so cancelling the
 * collector cleans up.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

// 每当 changes 收到通知，重新读取动画时长缩放并发出；结束或出错时注销观察者。
internal suspend fun FlowCollector<Any?>.watchAnimatorScale(
    resolver: ContentResolver,
    animatorDurationUri: Uri,
    cb: ContentObserver,
    changes: Channel<Any?>,
    ctx: Context,
) {
    // Registration happens before the try, so a failure here skips the finally. Nothing is emitted
    // until the first item arrives on changes, so the collector gets no initial value.
    resolver.registerContentObserver(animatorDurationUri, false, cb)
    try {
        val iterator = changes.iterator()
        while (iterator.hasNext()) {
            // The received value is discarded and only its arrival matters. Each arrival triggers
            // a fresh read, which falls back to 1f when the setting is absent.
            iterator.next()
            emit(
                Settings.Global.getFloat(
                    ctx.contentResolver,
                    Settings.Global.ANIMATOR_DURATION_SCALE,
                    1f,
                ),
            )
        }
    } finally {
        resolver.unregisterContentObserver(cb)
    }
}

// 在快照中执行 block 并发出结果；此后每当 block 读取过的状态被改动、且结果与上次不同时再次发出。
internal suspend fun FlowCollector<Any?>.emitSnapshotChanges(block: () -> Any?): Nothing {
    val readSet = MutableScatterSet()
    val readObserver = ReadObserver(3, readSet)
    // A capacity of Int.MAX_VALUE makes the channel unlimited, so sending applied change sets
    // never suspends the sender.
    val appliedChanges = Channel<Any?>(Int.MAX_VALUE)
    val applyObserver = ApplyObserver(9, appliedChanges)
    SnapshotFlowGlobals.advanceGlobalSnapshot(SnapshotFlowGlobals.emptyLambda)
    // Added under SnapshotFlowGlobals.lock. The handle is released in the finally block.
    synchronized(SnapshotFlowGlobals.lock) {
        SnapshotFlowGlobals.applyObservers += applyObserver
    }
    val handle = ObserverHandle(9, applyObserver)
    try {
        val snapshot = SnapshotFlowGlobals.currentSnapshot().takeNestedSnapshot(readObserver)
        var lastValue = try {
            val previous = snapshot.makeCurrent()
            try {
                block()
            } finally {
                NestedSnapshot.restoreCurrent(previous)
            }
        } finally {
            snapshot.dispose()
        }
        emit(lastValue)
        while (true) {
            var changed = appliedChanges.receive() as Set<*>
            var found = false
            // 取尽已到达的改动集合，判断其中是否有 block 读取过的对象
            while (true) {
                if (!found) {
                    found = run scan@{
                        val elements = readSet.elements
                        val metadata = readSet.metadata
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            while (true) {
                                var slot = metadata[i]
                                if (slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L != -9187201950435737472L) {
                                    // For a metadata array of size 3, lastIndex is 1. At i=0 the
                                    // count is 8. At i=1, (i - lastIndex).inv() ushr 31 is 1, so
                                    // the count is 7 and the break below ends the scan after this
                                    // final group.
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        // Only slots whose low byte is below 128 are checked
                                        // against the changed set. Shifting right by 8 moves to
                                        // the next slot packed in the same word.
                                        if (slot and 0xffL < 128L) {
                                            if (changed.contains(elements[(i shl 3) + j])) {
                                                return@scan true
                                            }
                                        }
                                        slot = slot shr 8
                                    }
                                    if (count != 8) break
                                }
                                if (i == lastIndex) break
                                i++
                            }
                        }
                        false
                    }
                }
                // A failed tryReceive (nothing more pending) gives null and ends the drain.
                val next: Any? = appliedChanges.tryReceive().getOrNull()
                changed = next as Set<*>? ?: break
            }
            if (!found) continue
            // The set is cleared before re-running, so readSet holds only what the latest run of
            // block reads.
            readSet.clear()
            val nextSnapshot = SnapshotFlowGlobals.currentSnapshot().takeNestedSnapshot(readObserver)
            val value = try {
                val previous = nextSnapshot.makeCurrent()
                try {
                    block()
                } finally {
                    NestedSnapshot.restoreCurrent(previous)
                }
            } finally {
                nextSnapshot.dispose()
            }
            // Equal results are swallowed, so a change that leaves block's output the same
            // produces no emission.
            if (value == lastValue) continue
            emit(value)
            lastValue = value
        }
    } finally {
        // This runs on cancellation or when emit throws, and it releases the handle that wraps the
        // apply observer registered above.
        handle.dispose()
    }
}
