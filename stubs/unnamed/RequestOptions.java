/* Stand-in for the bundled camera library's capture-request option builder. */
package unnamed;

import java.util.List;
import java.util.Map;

public class RequestOptions {
    public PendingResult removeOptions(List keys) {
        return new PendingResult();
    }

    public PendingResult setOptions(Map options, OptionPriority priority) {
        return new PendingResult();
    }
}
