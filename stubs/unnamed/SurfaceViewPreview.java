/*
 * Stand-in for the camera library's SurfaceView-based preview: its view and its request callback.
 */
package unnamed;

import android.view.SurfaceView;

public final class SurfaceViewPreview {
    public final SurfaceView surfaceView;
    public final SurfaceRequestCallback requestCallback = new SurfaceRequestCallback(this);

    public SurfaceViewPreview(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }
}
