/* Stand-in for the bundled camera library's texture release callback. */
package unnamed;

public class TextureReleaseCallback {
    public TextureSurfaceHost host;
}
