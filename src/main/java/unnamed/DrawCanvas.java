package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * One 384x128 model input strip: the bitmap a frame's crop is drawn into, a canvas on it, its
 * pixels, and the 384x128x3 floats the model reads.
 */
public final class DrawCanvas {
    public final Bitmap bitmap = Bitmap.createBitmap(384, 128, Bitmap.Config.ARGB_8888);
    public final Canvas surface = new Canvas(bitmap);
    public final int[] pixels = new int[384 * 128];
    public final float[] rgb = new float[384 * 128 * 3];

    /** mask is the decompiled default-argument mask: every member takes its default. */
    public DrawCanvas(int mask) {
    }
}
