/*
 * Stand-in for the camera library's mutable option bundle: option values with their priority.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stores each option's value and priority, and a later insert always overwrites both; real CameraX
 * instead weighs priorities and rejects conflicting required values.
 */
public final class MutableOptions {
    public final Map<ConfigOption, Object> values = new LinkedHashMap<>();
    public final Map<ConfigOption, OptionPriority> priorities = new LinkedHashMap<>();

    public static MutableOptions create() {
        return new MutableOptions();
    }

    public void insertOption(ConfigOption option, Object value) {
        insertOptionWithPriority(option, OptionPriority.OPTIONAL, value);
    }

    public void insertOptionWithPriority(ConfigOption option, OptionPriority mode, Object value) {
        values.put(option, value);
        priorities.put(option, mode);
    }
}
