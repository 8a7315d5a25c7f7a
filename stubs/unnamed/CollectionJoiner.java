/* Stand-in for a grab-bag of kotlin's collection functions: last, the last element of a list. */
package unnamed;

import java.util.List;

public final class CollectionJoiner {
    private CollectionJoiner() {
    }

    public static Object last(List list) {
        return kotlin.collections.CollectionsKt.last(list);
    }
}
