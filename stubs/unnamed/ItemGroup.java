/* Stand-in for a group of catalog items that ComparatorChain's kind 3 compares by its members. */
package unnamed;

import java.util.List;

public final class ItemGroup {
    public List members;
}
