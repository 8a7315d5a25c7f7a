/* Stand-in for the camera library's holder of the last camera error code. */
package unnamed;

public final class CameraErrorState {
    public static int lastError;

    private CameraErrorState() {
    }
}
