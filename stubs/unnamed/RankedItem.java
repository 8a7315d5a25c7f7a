/* Stand-in for an item that ComparatorChain's kinds 4 and up order by rank or score. */
package unnamed;

public abstract class RankedItem {
    public int rank;

    public abstract float score();
}
