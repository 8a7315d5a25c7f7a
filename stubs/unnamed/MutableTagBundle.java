/* Stand-in for the bundled camera library's mutable tag bundle. */
package unnamed;

import android.util.ArrayMap;

public final class MutableTagBundle extends TagBundle {
    private MutableTagBundle() {
        super(new ArrayMap());
    }

    public static MutableTagBundle create() {
        return new MutableTagBundle();
    }
}
