/*
 * Stand-in for the camera library's capture request options: the option key for one camera2
 * capture request key.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;

public final class CaptureOptions {
    private CaptureOptions() {
    }

    public static ConfigOption optionFor(CaptureRequest.Key key) {
        return new ConfigOption("camera2.captureRequest.option." + key.getName(), Object.class, key);
    }
}
