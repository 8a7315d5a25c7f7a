/* Stand-in for kotlin's collection helpers under the names their callers use (collectionSizeOrDefault). */
package unnamed;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int capacityFor(Iterable items, int orElse) {
        return CollectionsKt.collectionSizeOrDefault(items, orElse);
    }

    public static int collectionSizeOrDefault(Iterable items, int fallback) {
        return CollectionsKt.collectionSizeOrDefault(items, fallback);
    }
}
