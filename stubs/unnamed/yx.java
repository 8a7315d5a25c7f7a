// Stand-in for the bundled Kotlin collections class under its short name: z0 is last, M0 toList,
// C0 plus (the list with the item added).
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class yx {
    private yx() {
    }

    public static Object z0(List items) {
        return CollectionsKt.last(items);
    }

    public static List M0(Iterable items) {
        return CollectionsKt.toList(items);
    }

    public static List C0(List list, Object item) {
        return CollectionsKt.plus((java.util.Collection) list, item);
    }
}
