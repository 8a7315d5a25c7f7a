package unnamed;

import android.util.Rational;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/** 按 kind 选择比较方式的比较器。 */
public final class ComparatorChain implements Comparator {
    public final int kind;
    public final Object target;

    public ComparatorChain(Comparator target) {
        kind = 1;
        this.target = target;
    }

    @Override
    public final int compare(Object first, Object second) {
        int kind = this.kind;
        Object target = this.target;
        // kind picks both the cast applied to the arguments and the tie-break rule.
        switch (kind) {
            case 0:
                {
                    // 越接近目标比例的排在越前面
                    Rational rational = (Rational) first;
                    Rational rational1 = (Rational) second;
                    Rational rational2 = (Rational) target;
                    float floatValue = rational.floatValue();
                    float floatValue1 = rational2.floatValue();
                    // Closeness is the smaller value divided by the larger, in (0, 1]. For
                    // example, a target of 16/9 ≈ 1.778 and 4/3 ≈ 1.333 gives 0.75. The closeness
                    // arguments are passed in reverse order, so higher closeness sorts first.
                    float closeness = floatValue > floatValue1 ? floatValue1 / floatValue : floatValue / floatValue1;
                    float floatValue2 = rational1.floatValue();
                    float floatValue3 = rational2.floatValue();
                    return Float.compare(floatValue2 > floatValue3 ? floatValue3 / floatValue2
                            : floatValue2 / floatValue3, closeness);
                }
            case 1:
                {
                    int compare = ((Comparator) target).compare(first, second);
                    if (compare == 0) {
                        TreeLayoutNode node = ((NodeEntry) first).node;
                        TreeLayoutNode node1 = ((NodeEntry) second).node;
                        // Ties are broken by TreeLayoutNode.NODE_COMPARATOR.
                        compare = TreeLayoutNode.NODE_COMPARATOR.compare(node, node1);
                    }
                    return compare;
                }
            case 2:
                {
                    int compare = ((ComparatorChain) target).compare(first, second);
                    // Ties are broken by ascending order.
                    return compare == 0 ? Comparisons.compareValues(Integer.valueOf(((NodeEntry) first).order), Integer.valueOf(((NodeEntry) second).order)) : compare;
                }
            case 3:
                {
                    // 按各自成员在目录中的最小下标比较
                    List items = ((ItemCatalog) target).items;
                    Iterator iterator = ((ItemGroup) first).members.iterator();
                    if (iterator.hasNext()) {
                        // indexOf returns -1 for an item missing from the catalog, so a group
                        // holding one sorts ahead of groups whose items are all listed.
                        Integer lowest = items.indexOf(iterator.next());
                        while (iterator.hasNext()) {
                            Integer next = items.indexOf(iterator.next());
                            if (lowest.compareTo(next) > 0) {
                                lowest = next;
                            }
                        }
                        Iterator iterator1 = ((ItemGroup) second).members.iterator();
                        if (iterator1.hasNext()) {
                            Integer lowest1 = items.indexOf(iterator1.next());
                            while (iterator1.hasNext()) {
                                Integer next = items.indexOf(iterator1.next());
                                if (lowest1.compareTo(next) > 0) {
                                    lowest1 = next;
                                }
                            }
                            return Comparisons.compareValues(lowest, lowest1);
                        }
                    }
                    // Reached when either group has no members.
                    CollectionErrors.noSuchElement();
                    return 0;
                }
            case 4:
                {
                    int compare = ((ItemComparator) target).compare(first, second);
                    // Ties are broken by descending rank, since second is compared first.
                    return compare == 0 ? Comparisons.compareValues(Integer.valueOf(((RankedItem) second).rank), Integer.valueOf(((RankedItem) first).rank)) : compare;
                }
            default:
                {
                    int compare = ((ItemComparator) target).compare(first, second);
                    // Every kind above 4 lands here; ties are broken by descending score.
                    return compare == 0 ? Comparisons.compareValues(Float.valueOf(((RankedItem) second).score()), Float.valueOf(((RankedItem) first).score())) : compare;
                }
        }
    }

    /**
     * The one-argument constructor fixes kind at 1.
     */
    public ComparatorChain(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
