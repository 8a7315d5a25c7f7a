/* Stand-in for a bundled library's registry of versioned records. */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class RecordRegistry {
    public final Map records = new LinkedHashMap();
}
