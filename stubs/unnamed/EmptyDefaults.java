// Stand-in for the bundled Kotlin emptyList().
package unnamed;

import java.util.Collections;
import java.util.List;

public final class EmptyDefaults {
    public static final List list = Collections.emptyList();

    private EmptyDefaults() {
    }
}
