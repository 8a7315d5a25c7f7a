package unnamed;

/**
 * The region of a frame the model looked at: left, top, right and bottom in the 96x32 grid space
 * of the 3:1 strip.
 */
public final class CropBox {
    public final float[] box;

    public CropBox(float[] box) {
        this.box = box;
    }
}
