/* Stand-in for kotlin's shared empty collections under the name their callers use. */
package unnamed;

import java.util.List;

public final class EmptyDefaults {
    public static final List LIST = kotlin.collections.EmptyList.INSTANCE;
    public static final List EMPTY = LIST;

    private EmptyDefaults() {
    }
}
