/*
 * Runs when a result arrives and tears down one SurfaceTexture and its Surface. It then decrements
 * the manager's active count and calls releaseIfDone so the manager can check whether it can
 * release too.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class SurfaceTextureReleaser implements ValueConsumer {
    public final SurfaceManager manager;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public SurfaceTextureReleaser(SurfaceManager manager, SurfaceTexture surfaceTexture, Surface surface) {
        this.manager = manager;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public final void accept(Object result) {
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        // The frame listener is detached before release, and the result argument is not used.
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
        this.surface.release();
        SurfaceManager manager = this.manager;
        manager.activeCount--;
        manager.releaseIfDone();
    }
}
