/* Stand-in for the bundled camera library's session output: a surface and the surfaces sharing it. */
package unnamed;

import java.util.List;

public final class OutputConfig {
    public final DeferredSurface surface;
    public final List sharedSurfaces;

    public OutputConfig(DeferredSurface surface, List sharedSurfaces) {
        this.surface = surface;
        this.sharedSurfaces = sharedSurfaces;
    }
}
