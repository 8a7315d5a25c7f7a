/*
 * Stand-in for the camera library's image of one analysis frame; the analyzer must close it.
 */
package unnamed;

public class CameraFrame implements AutoCloseable {
    public boolean closed;

    @Override
    public void close() {
        closed = true;
    }
}
