package unnamed;

import android.graphics.Paint;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The pose tracker's image helpers: the strip mapping of an image, the paint the crop is drawn
 * with, and the tables that turn 0..255 colour values into the model's 0..1 inputs.
 */
public final class ImageUtils {
    /** Filtered drawing, so a scaled crop is smoothed. */
    public static final Lazy<Paint> paint = LazyKt.lazy(() -> new Paint(Paint.FILTER_BITMAP_FLAG));
    public static final float[] redLut = unitTable();
    public static final float[] greenLut = unitTable();
    public static final float[] blueLut = unitTable();

    private ImageUtils() {
    }

    /**
     * The 3:1 strip around the image, as the match screen draws it: as wide as the image, or three
     * times its height when that is wider, centred, with 32 grid cells over the strip's height. The
     * tag names the tracker asking; every camera maps the same way.
     */
    public static ImageMapping mapping(int width, int height, String tag) {
        float stripWidth = Math.max(width, (float) Math.floor(height * 3.0f));
        float stripHeight = stripWidth / 3.0f;
        return new ImageMapping(width, height, stripHeight / 32.0f, (width - stripWidth) / 2.0f, (height - stripHeight) / 2.0f);
    }

    private static float[] unitTable() {
        float[] table = new float[256];
        for (int i = 0; i < 256; i++) {
            table[i] = i / 255.0f;
        }
        return table;
    }
}
