/* Stand-in for the camera library's session config: required and preferred feature kinds, and the features on offer. */
package unnamed;

import java.util.List;
import java.util.Set;

public final class SessionConfig {
    public final Set required;
    public final List preferred;
    public final List features;

    public SessionConfig(Set required, List preferred, List features) {
        this.required = required;
        this.preferred = preferred;
        this.features = features;
    }

    @Override
    public String toString() {
        return "SessionConfig(required=" + required + ", preferred=" + preferred + ")";
    }
}
