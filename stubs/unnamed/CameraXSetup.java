/*
 * Stand-in for the camera library's camera instance: the application context it serves and
 * whether it is initialised. No camera hardware is touched.
 */
package unnamed;

import android.content.Context;

public final class CameraXSetup {
    public final Context context;
    public final Object configProvider;
    public boolean initialized;

    public CameraXSetup(Context context, Object configProvider) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.configProvider = configProvider;
    }

    public void initialize() {
        initialized = true;
    }
}
