package unnamed

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings

// 每当 changes 收到通知，重新读取动画时长缩放并发出；结束或出错时注销观察者。
internal suspend fun ci0.watchAnimatorScale(
    resolver: ContentResolver,
    animatorDurationUri: Uri,
    cb: ContentObserver,
    changes: ok,
    ctx: Context,
) {
    // Registered before the loop starts, so no change is missed before the first notification. The
    // finally block unregisters it, on cancellation too.
    resolver.registerContentObserver(animatorDurationUri, false, cb)
    try {
        val iterator = ik(changes)
        while (iterator.b()) {
            // The notification's content is ignored. Each one only triggers a fresh read, which
            // falls back to 1f when the setting is unset.
            iterator.c()
            d(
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
internal suspend fun ci0.emitSnapshotChanges(block: () -> Any?): Nothing {
    val readSet = dg1()
    val readObserver = d02(3, readSet)
    val appliedChanges = he.b(Int.MAX_VALUE, null, null, 6)
    val applyObserver = j5(9, appliedChanges)
    h92.b(h92.a)
    // Added under h92.c. The handle is released in the finally block.
    synchronized(h92.c) {
        h92.h = yx.C0(h92.h, applyObserver)
    }
    val handle = j40(9, applyObserver)
    try {
        val snapshot = h92.h().u(readObserver)
        var lastValue = try {
            val previous = snapshot.j()
            try {
                block()
            } finally {
                // Restores the prior snapshot even if block throws.
                z82.q(previous)
            }
        } finally {
            snapshot.c()
        }
        d(lastValue)
        while (true) {
            var changed = appliedChanges.j() as Set<*>
            var found = false
            // 取尽已到达的改动集合，判断其中是否有 block 读取过的对象
            while (true) {
                if (!found) {
                    found = run scan@{
                        val elements = readSet.b
                        val metadata = readSet.a
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            while (true) {
                                var slot = metadata[i]
                                // Skips 8-slot groups that have no occupied slot. A byte below 128
                                // marks an occupied slot.
                                if (slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L != -9187201950435737472L) {
                                    // Count is 8 for every group except the last (i == lastIndex),
                                    // where it is 7.
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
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
                var next: Any? = appliedChanges.f()
                // An ew result counts as nothing more pending and ends the drain.
                if (next is ew) next = null
                changed = next as Set<*>? ?: break
            }
            if (!found) continue
            // Cleared so that only reads made by the next run decide later reruns.
            readSet.b()
            val nextSnapshot = h92.h().u(readObserver)
            val value = try {
                val previous = nextSnapshot.j()
                try {
                    block()
                } finally {
                    z82.q(previous)
                }
            } finally {
                nextSnapshot.c()
            }
            // An equal result is not emitted again, and lastValue is kept.
            if (a11.J(value, lastValue)) continue
            d(value)
            lastValue = value
        }
    } finally {
        handle.d()
    }
}
