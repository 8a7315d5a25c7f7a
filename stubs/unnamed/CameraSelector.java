/*
 * Stand-in for the camera library's camera selector: which lens facing to bind.
 */
package unnamed;

public final class CameraSelector {
    public static final CameraSelector FRONT = new CameraSelector(0);
    public static final CameraSelector BACK = new CameraSelector(1);

    public final int lensFacing;

    private CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }
}
