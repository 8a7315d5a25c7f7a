/* Stand-in for the bundled camera library's per-camera properties. */
package unnamed;

public class CameraProperties {
    public CameraMetadata metadata;
}
