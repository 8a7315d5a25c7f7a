package unnamed;

/**
 * Where the model's 3:1 strip lies on a camera image: the image size, the pixels per grid cell and
 * the strip's offset inside the image.
 */
public final class ImageMapping {
    public final int imageWidth;
    public final int imageHeight;
    public final float scale;
    public final float offsetX;
    public final float offsetY;

    public ImageMapping(int imageWidth, int imageHeight, float scale, float offsetX, float offsetY) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
