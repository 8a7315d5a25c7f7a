/*
 * Stand-in for the camera library's preview view: a frame layout whose surface provider the
 * preview use case draws into.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {
    private final SurfaceProvider surfaceProvider = new SurfaceProvider() {
    };

    public CameraView(Context context) {
        super(context);
    }

    public SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }
}
