/* Stand-in for the bundled camera library's camera characteristics view. */
package unnamed;

public interface CameraMetadata {
}
