/* Stand-in for the bundled camera library's stream configuration map wrapper. */
package unnamed;

import android.hardware.camera2.params.StreamConfigurationMap;

public final class StreamConfigHolder {
    public final Wrapper configWrapper;

    public StreamConfigHolder(StreamConfigurationMap map) {
        this.configWrapper = new Wrapper(map);
    }

    /** The map as read from the camera, or null when the camera has none. */
    public static final class Wrapper {
        public final Object map;

        Wrapper(Object map) {
            this.map = map;
        }
    }
}
