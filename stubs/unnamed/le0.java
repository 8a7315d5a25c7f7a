// Stand-in for the bundled Kotlin EmptyList under its short name.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class le0 {
    public static final List a = Collections.emptyList();

    private le0() {
    }
}
