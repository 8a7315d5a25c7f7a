/*
 * Stand-in for the camera library's surface request: the wanted resolution and the completer of
 * the request.
 */
package unnamed;

import android.util.Size;

public final class SurfaceRequestInfo {
    public final Size resolution;
    public final FutureCompleter completion;
    public boolean refused;

    public SurfaceRequestInfo(Size resolution, FutureCompleter completion) {
        this.resolution = resolution;
        this.completion = completion;
    }

    public void willNotProvideSurface() {
        refused = true;
    }
}
