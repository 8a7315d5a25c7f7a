/* Stand-in for kotlin's compareValues under the name ComparatorChain calls: nulls sort first. */
package unnamed;

public final class Comparisons {
    private Comparisons() {
    }

    public static int compareValues(Comparable first, Comparable second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(first, second);
    }
}
