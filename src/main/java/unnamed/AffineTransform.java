package unnamed;

/**
 * An axis-aligned map x' = scaleX * x + transX, y' = scaleY * y + transY.
 */
public final class AffineTransform {
    public final float scaleX;
    public final float scaleY;
    public final float transX;
    public final float transY;

    public AffineTransform(float scaleX, float scaleY, float transX, float transY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.transX = transX;
        this.transY = transY;
    }
}
