/*
 * kind picks the ordering. Kind 0 orders Rationals by how close each is to a target ratio. Kinds
 * 1, 2, 4 and the default call a wrapped comparator and break its ties. Kind 3 orders item groups
 * by their earliest position in a catalog. target holds whatever the chosen kind needs and is cast
 * on every call, so a mismatched target or mismatched arguments throw ClassCastException.
 */
package unnamed;

import android.util.Rational;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.comparisons.ComparisonsKt;

/** 按 kind 选择比较方式的比较器。 */
public final class ComparatorChain implements Comparator {
    public final int kind;
    public final Object target;

    /**
     * This constructor always gives kind 1: target is the primary comparator, and NodeEntry nodes
     * break ties.
     */
    public ComparatorChain(Comparator target) {
        kind = 1;
        this.target = target;
    }

    @Override
    public final int compare(Object first, Object second) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    // 越接近目标比例的排在越前面
                    Rational firstRatio = (Rational) first;
                    Rational secondRatio = (Rational) second;
                    Rational targetRatio = (Rational) target;
                    float firstValue = firstRatio.floatValue();
                    float targetValue = targetRatio.floatValue();
                    // Closeness is the smaller value divided by the larger, so 1 means equal to
                    // the target. Comparing second's closeness against first's sorts in descending
                    // order. With target 16/9 ≈ 1.778, 4/3 scores 0.75 and 16/10 scores 0.9, so
                    // 16/10 comes first.
                    float closeness = firstValue > targetValue ? targetValue / firstValue : firstValue / targetValue;
                    float secondValue = secondRatio.floatValue();
                    float targetValueForSecond = targetRatio.floatValue();
                    return Float.compare(secondValue > targetValueForSecond ? targetValueForSecond / secondValue
                            : secondValue / targetValueForSecond, closeness);
                }
            case 1:
                {
                    int compare = ((Comparator) target).compare(first, second);
                    // Only on a tie must both arguments be NodeEntry. Their nodes are then
                    // compared with TreeLayoutNode.NODE_COMPARATOR.
                    if (compare == 0) {
                        TreeLayoutNode firstNode = ((NodeEntry) first).node;
                        TreeLayoutNode secondNode = ((NodeEntry) second).node;
                        compare = TreeLayoutNode.NODE_COMPARATOR.compare(firstNode, secondNode);
                    }
                    return compare;
                }
            case 2:
                {
                    int compare = ((ComparatorChain) target).compare(first, second);
                    // Ties fall back to ascending NodeEntry order.
                    return compare == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((NodeEntry) first).order), Integer.valueOf(((NodeEntry) second).order)) : compare;
                }
            case 3:
                {
                    // 按各自成员在目录中的最小下标比较
                    List items = ((ItemCatalog) target).items;
                    // indexOf returns -1 for a member missing from items, which then counts as
                    // that group's lowest index. If either group has no members,
                    // NoSuchElementException is thrown.
                    Iterator firstMembers = ((ItemGroup) first).members.iterator();
                    if (firstMembers.hasNext()) {
                        Integer firstLowest = items.indexOf(firstMembers.next());
                        while (firstMembers.hasNext()) {
                            Integer next = items.indexOf(firstMembers.next());
                            if (firstLowest.compareTo(next) > 0) {
                                firstLowest = next;
                            }
                        }
                        Iterator secondMembers = ((ItemGroup) second).members.iterator();
                        if (secondMembers.hasNext()) {
                            Integer secondLowest = items.indexOf(secondMembers.next());
                            while (secondMembers.hasNext()) {
                                Integer next = items.indexOf(secondMembers.next());
                                if (secondLowest.compareTo(next) > 0) {
                                    secondLowest = next;
                                }
                            }
                            return ComparisonsKt.compareValues(firstLowest, secondLowest);
                        }
                    }
                    throw new NoSuchElementException();
                }
            case 4:
                {
                    int compare = ((ItemComparator) target).compare(first, second);
                    // Ties put the higher rank first, since second's rank is compared against
                    // first's.
                    return compare == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((RankedItem) second).rank), Integer.valueOf(((RankedItem) first).rank)) : compare;
                }
            // Any kind outside 0 to 4 lands here. Ties put the higher score() first.
            default:
                {
                    int compare = ((ItemComparator) target).compare(first, second);
                    return compare == 0 ? ComparisonsKt.compareValues(Float.valueOf(((RankedItem) second).score()), Float.valueOf(((RankedItem) first).score())) : compare;
                }
        }
    }

    public ComparatorChain(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
