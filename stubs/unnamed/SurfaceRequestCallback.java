/*
 * Stand-in for the camera library's surface-holder callback of a SurfaceView preview: the pending
 * request and whether the view's surface was handed to it.
 */
package unnamed;

import android.util.Size;
import android.view.Surface;

public final class SurfaceRequestCallback {
    public final SurfaceViewPreview owner;
    public SurfaceRequestInfo request;
    public SurfaceReleaseListener releaseListener;
    public Size targetSize;
    public boolean surfaceProvided;
    public boolean skipNext;

    public SurfaceRequestCallback(SurfaceViewPreview owner) {
        this.owner = owner;
    }

    public void cancelPreviousRequest() {
        SurfaceRequestInfo previous = request;
        if (previous != null) {
            previous.willNotProvideSurface();
            request = null;
        }
    }

    /** Completes the pending request when the view's surface is valid; false otherwise. */
    public boolean tryToComplete() {
        SurfaceRequestInfo pending = request;
        Surface surface = owner.surfaceView.getHolder().getSurface();
        if (surfaceProvided || pending == null || surface == null || !surface.isValid()) {
            return false;
        }
        surfaceProvided = true;
        pending.completion.setValue(surface);
        return true;
    }
}
