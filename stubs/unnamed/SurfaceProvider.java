/*
 * Stand-in for the camera library's preview surface provider.
 */
package unnamed;

public interface SurfaceProvider {
}
