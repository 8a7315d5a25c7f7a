package unnamed;

/**
 * A local maximum of a heatmap channel: its grid cell and probability.
 */
public final class Peak {
    public final int x;
    public final int y;
    public final float value;

    public Peak(int x, int y, float value) {
        this.x = x;
        this.y = y;
        this.value = value;
    }
}
