// Stand-in for the bundled Kotlin addAll: appends the items to the target list.
package unnamed;

import java.util.Collection;

public final class ListOps {
    private ListOps() {
    }

    public static void appendAll(Collection items, Collection target) {
        target.addAll(items);
    }
}
