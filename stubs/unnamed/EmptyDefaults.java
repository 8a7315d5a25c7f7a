/* Stand-in for kotlin's shared empty collections under the names their callers use. */
package unnamed;

import java.util.List;

public final class EmptyDefaults {
    public static final List LIST = kotlin.collections.EmptyList.INSTANCE;
    public static final List EMPTY = LIST;
    public static final List list = LIST;

    private EmptyDefaults() {
    }
}
