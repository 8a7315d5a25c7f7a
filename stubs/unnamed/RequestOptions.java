/* Stand-in for the bundled camera library's capture-request option builder: it keeps the options set. */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestOptions {
    public final Map values = new LinkedHashMap();

    public PendingResult removeOptions(List keys) {
        values.keySet().removeAll(keys);
        return new PendingResult();
    }

    public PendingResult setOptions(Map options, OptionPriority priority) {
        values.putAll(options);
        return new PendingResult();
    }
}
