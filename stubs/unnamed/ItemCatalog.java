/* Stand-in for the catalog that ComparatorChain's kind 3 ranks groups by: its items in order. */
package unnamed;

import java.util.List;

public final class ItemCatalog {
    public List items;
}
