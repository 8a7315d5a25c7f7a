/*
 * Stand-in for the bundled UI runtime's global snapshot state: its lock, the apply observers,
 * the root snapshot, the ids of open snapshots, the pinned ids and each thread's snapshot.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SnapshotGlobals {
    public static final Object lock = new Object();
    public static final List observers = new ArrayList();
    public static final RootState root = new RootState();
    public static IdSet openIds = new IdSet();
    public static final PinnedIds pinnedIds = new PinnedIds();
    public static final ThreadLocal threadSnapshot = new ThreadLocal();

    private SnapshotGlobals() {
    }

    public static void releasePin(int handle) {
        synchronized (lock) {
            pinnedIds.remove(handle);
        }
    }

    /** Pinned snapshot ids, each under the handle that add returns. */
    public static final class PinnedIds {
        private final ArrayList<Long> ids = new ArrayList<>();

        public int add(long id) {
            int handle = ids.indexOf(null);
            if (handle < 0) {
                ids.add(id);
                return ids.size() - 1;
            }
            ids.set(handle, id);
            return handle;
        }

        public void remove(int handle) {
            ids.set(handle, null);
        }
    }
}
