/* Stand-in for the comparator that ComparatorChain's kinds 4 and up break ties of. */
package unnamed;

import java.util.Comparator;

public interface ItemComparator extends Comparator {
}
