/* Stand-in for kotlin's collection helpers under the name their callers use. */
package unnamed;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int capacityFor(Iterable items, int orElse) {
        return CollectionsKt.collectionSizeOrDefault(items, orElse);
    }
}
