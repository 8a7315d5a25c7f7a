package unnamed;

/**
 * A crop rectangle twice over: clamped into the frame in pixels, and in the model's 384x128
 * input space.
 */
public final class RectData {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final float modelLeft;
    public final float modelTop;
    public final float modelRight;
    public final float modelBottom;

    public RectData(float left, float top, float right, float bottom, float modelLeft, float modelTop, float modelRight,
            float modelBottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.modelLeft = modelLeft;
        this.modelTop = modelTop;
        this.modelRight = modelRight;
        this.modelBottom = modelBottom;
    }
}
