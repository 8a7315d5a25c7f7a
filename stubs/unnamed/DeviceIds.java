/*
 * Stand-in for the camera library's device id lookup (API 34 and later).
 */
package unnamed;

import android.content.Context;

public final class DeviceIds {
    private DeviceIds() {
    }

    public static int deviceIdOf(Context context) {
        return context.getDeviceId();
    }
}
