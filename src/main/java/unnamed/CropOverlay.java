package unnamed;

import java.util.List;

/**
 * The newest frame's crop box as the match screen draws it: the frame mapping it was computed
 * with and its rectangles (RectData).
 */
public final class CropOverlay {
    public final int width;
    public final int height;
    public final float scale;
    public final float offsetX;
    public final float offsetY;
    public final List rects;

    public CropOverlay(int width, int height, float scale, float offsetX, float offsetY, List rects) {
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.rects = rects;
    }
}
