/* Stand-in for the camera library's camera info as the feature-group check reads it: the lens facing. */
package unnamed;

public final class CameraDescriptor {
    public final int lensFacing;

    public CameraDescriptor(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public int getLensFacing() {
        return lensFacing;
    }
}
