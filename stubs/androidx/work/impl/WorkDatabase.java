/* Stand-in for the bundled work library's database: the two calls its tag query makes; it holds no rows. */
package androidx.work.impl;

import android.database.Cursor;
import android.database.MatrixCursor;
import unnamed.PooledQuery;

public abstract class WorkDatabase {
    public void assertNotSuspendingTransaction() {
    }

    public Cursor query(PooledQuery query) {
        return new MatrixCursor(new String[] {"tag"});
    }
}
