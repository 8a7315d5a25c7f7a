/* Stand-in for the bundled camera library's texture-view preview host. */
package unnamed;

import android.graphics.SurfaceTexture;

public class TextureSurfaceHost {
    public SurfaceTexture pendingTexture;
}
