/*
 * Stand-in for the camera library's per-device state registry, keyed by device id.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class DeviceRegistry {
    public static final LinkedHashMap MAP = new LinkedHashMap();

    private DeviceRegistry() {
    }
}
