/* Stand-in for the bundled camera library's tag bundle: string keys to values. */
package unnamed;

import android.util.ArrayMap;

public class TagBundle {
    public static final TagBundle EMPTY = new TagBundle(new ArrayMap());

    public final ArrayMap tags;

    public TagBundle(ArrayMap tags) {
        this.tags = tags;
    }
}
