// Stand-in for the bundled Kotlin collections class under its short name: j0 is collectionSizeOrDefault.
package unnamed;

import kotlin.collections.CollectionsKt;

public final class zx {
    private zx() {
    }

    public static int j0(Iterable items, int fallback) {
        return CollectionsKt.collectionSizeOrDefault(items, fallback);
    }
}
