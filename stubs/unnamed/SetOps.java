/* Stand-in for kotlin's set plus under the name its callers use: the set with the items added. */
package unnamed;

import java.util.Set;

public final class SetOps {
    private SetOps() {
    }

    public static Set plus(Set set, Iterable items) {
        return kotlin.collections.SetsKt.plus(set, items);
    }
}
