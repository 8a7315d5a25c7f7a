/* Stand-in for the camera library's resolved feature group: the feature kinds a session uses. */
package unnamed;

import java.util.List;

public final class ResolvedFeatureGroup {
    public final List features;

    public ResolvedFeatureGroup(List features) {
        this.features = features;
    }

    @Override
    public String toString() {
        return "ResolvedFeatureGroup(" + features + ")";
    }
}
