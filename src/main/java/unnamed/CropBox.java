package unnamed;

/**
 * The region of a frame the model looked at: left, top, right and bottom in the 96x32 grid space
 * of the 3:1 strip. The model sees the region as a 96x32 grid of its own; toAffine maps that grid
 * onto the strip's.
 */
public final class CropBox {
    public final float[] box;

    public CropBox(float[] box) {
        this.box = box;
    }

    public AffineTransform toAffine() {
        return new AffineTransform((box[2] - box[0]) / 96.0f, (box[3] - box[1]) / 32.0f, box[0], box[1]);
    }
}
