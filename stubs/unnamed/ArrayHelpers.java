/* Stand-in for a grab-bag of kotlin's array functions: toSet, the array's distinct elements in order. */
package unnamed;

import java.util.Set;

public final class ArrayHelpers {
    private ArrayHelpers() {
    }

    public static Set toSet(Object[] array) {
        return kotlin.collections.ArraysKt.toSet(array);
    }
}
