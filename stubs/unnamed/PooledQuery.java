/* Stand-in for the bundled database library's pooled query with bound arguments. */
package unnamed;

/**
 * Each acquire builds a new query and release does nothing, unlike the library, which reuses
 * queries from a pool.
 */
public final class PooledQuery {
    public final String sql;
    public final Object[] args;

    private PooledQuery(int argCount, String sql) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public static PooledQuery acquire(int argCount, String sql) {
        return new PooledQuery(argCount, sql);
    }

    public void bindNull(int index) {
        args[index - 1] = null;
    }

    public void bindString(int index, String value) {
        args[index - 1] = value;
    }

    public void release() {
    }
}
