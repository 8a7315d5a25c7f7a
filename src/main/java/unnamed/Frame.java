package unnamed;

import android.graphics.Bitmap;

/**
 * One camera frame given to the person embedder.
 */
public final class Frame {
    public final Bitmap bitmap;

    public Frame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
