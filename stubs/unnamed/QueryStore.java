/*
 * Stand-in for the bundled data library's store: a query over the given items starts and
 * returns its pending result (a Deferred), fetched again when refresh is set.
 */
package unnamed;

import java.util.Collection;

public interface QueryStore {
    Object query(Collection<?> items, boolean refresh);
}
