// Stand-in for the bundled Kotlin collectionSizeOrDefault, under the name the pose tracker uses.
package unnamed;

import kotlin.collections.CollectionsKt;

public final class SizeOps {
    private SizeOps() {
    }

    public static int collectionSizeOrDefault(Iterable items, int fallback) {
        return CollectionsKt.collectionSizeOrDefault(items, fallback);
    }
}
