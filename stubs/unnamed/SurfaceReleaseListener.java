/*
 * Stand-in for the camera library's listener told when a provided surface is no longer used.
 */
package unnamed;

public interface SurfaceReleaseListener {
}
