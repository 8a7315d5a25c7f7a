package unnamed;

/**
 * How the model's 3:1 input strip lies on a camera frame: the frame size, the scale from model
 * units to frame pixels, and the strip's offset inside the frame.
 */
public final class ViewMapping {
    public final int width;
    public final int height;
    public final float scale;
    public final float offsetX;
    public final float offsetY;

    public ViewMapping(int width, int height, float scale, float offsetX, float offsetY) {
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
