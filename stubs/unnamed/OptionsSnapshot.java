/*
 * Stand-in for the camera library's immutable option bundle, copied from a mutable one.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OptionsSnapshot implements ConfigSource {
    public final Map<ConfigOption, Object> values;

    private OptionsSnapshot(Map<ConfigOption, Object> values) {
        this.values = values;
    }

    public static OptionsSnapshot from(MutableOptions options) {
        return new OptionsSnapshot(Collections.unmodifiableMap(new LinkedHashMap<>(options.values)));
    }
}
