/*
 * Base for snapshots that carry an id and a set of read ids and hold a pin in a global table while
 * alive. The constructor pins an id and keeps the pin's index, which releaseIndex frees once.
 * dispose drops the id from the open set and releases it, both under the global lock.
 */
package unnamed;

public abstract class Snapshot
{
    public boolean disposed;
    public IdSet readSet;
    public long id;
    public int index;

    public Snapshot(long id, final IdSet readSet) {
        this.readSet = readSet;
        this.id = id;
        int pinned;
        // Id 0 pins nothing and leaves index -1, which releaseIndex treats as nothing to free.
        if (id != 0L) {
            // Pin the lowest id in the set, or this snapshot's id when the set is empty.
            final IdSet ids = this.getReadSet();
            long lowerBound = ids.lowerBound;
            final long[] below = ids.belowBound;
            if (below != null) {
                id = below[0];
            }
            else {
                final long lower = ids.lowerSet;
                if (lower != 0L) {
                    // The code reads bit n of lowerSet as id lowerBound + n and bit n of upperSet
                    // as lowerBound + 64 + n. Example: lowerBound 100, lowerSet 0 and upperSet
                    // 0b100 give 100 + 64 + 2 = 166.
                    id = Long.numberOfTrailingZeros(lower) + lowerBound;
                }
                else {
                    final long upper = ids.upperSet;
                    if (upper != 0L) {
                        lowerBound += 64L;
                        id = Long.numberOfTrailingZeros(upper) + lowerBound;
                    }
                }
            }
            synchronized (SnapshotGlobals.lock) {
                pinned = SnapshotGlobals.pinnedIds.add(id);
            }
        }
        else {
            pinned = -1;
        }
        this.index = pinned;
    }

    public static void recycle(final Snapshot snapshot) {
        SnapshotGlobals.threadSnapshot.set(snapshot);
    }

    public final void releaseIndex() {
        final int index = this.index;
        if (index >= 0) {
            SnapshotGlobals.releasePin(index);
            // Resetting to -1 turns repeat calls into no-ops, so the pin is released only once.
            this.index = -1;
        }
    }

    public final void dispose() {
        synchronized (SnapshotGlobals.lock) {
            // Both steps run under SnapshotGlobals.lock, so no other section holding that lock
            // sees the id gone from openIds while its pin is still held.
            this.markInvalid();
            this.release();
        }
    }

    public abstract void apply();

    public void markInvalid() {
        SnapshotGlobals.openIds = SnapshotGlobals.openIds.without(this.getId());
    }

    /**
     * Makes this the thread's current snapshot and returns the one it replaced, which recycle can
     * put back.
     */
    public final Snapshot swapWithPool() {
        final ThreadLocal current = SnapshotGlobals.threadSnapshot;
        final Snapshot snapshot = (Snapshot)current.get();
        current.set(this);
        return snapshot;
    }

    public abstract void enter();
  
    public abstract void leave();

    public abstract void commit();

    public abstract void recordModification(final StateObject state);

    public abstract Snapshot takeNestedSnapshot(final kotlin.jvm.functions.Function1 readObserver);

    public void setWriteCount(final int writeCount) {
        // Rejects every update unless a subclass overrides it; getWriteCount likewise reports 0 in
        // this base class.
        throw new IllegalStateException("Updating write count is not supported for this snapshot");
    }

    public void release() {
        this.releaseIndex();
    }

    public IdSet getReadSet() {
        return this.readSet;
    }

    public long getId() {
        return this.id;
    }

    public int getWriteCount() {
        return 0;
    }

    public abstract boolean isReadOnly();

    public void setReadSet(final IdSet readSet) {
        this.readSet = readSet;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public abstract kotlin.jvm.functions.Function1 getReadObserver();

    public abstract kotlin.jvm.functions.Function1 getWriteObserver();
}
