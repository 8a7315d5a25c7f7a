/* Stand-in for the bundled UI runtime's keyframes animation config: its duration and keyframes (value at a time in ms). */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class KeyframesConfig {
    public int durationMillis = 300;
    public final Map<Integer, Object> keyframes = new LinkedHashMap<>();

    public void addKeyframe(Object value, int timeMillis) {
        keyframes.put(timeMillis, value);
    }
}
