/*
 * Stand-in for the camera library's image of one analysis frame: its pixels as a bitmap of its
 * own. The analyzer must close it; until then the camera hands the analyzer no newer frame.
 */
package unnamed;

import android.graphics.Bitmap;

public class CameraFrame implements AutoCloseable {
    private final Bitmap bitmap;
    public volatile boolean closed;

    public CameraFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap toBitmap() {
        return bitmap;
    }

    @Override
    public void close() {
        closed = true;
    }
}
