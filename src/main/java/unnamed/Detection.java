package unnamed;

/**
 * Plain immutable holder. The constructor stores the values as given, with no range checks.
 */
public final class Detection {
    public final int type;
    public final int index;
    public final float x;
    public final float y;
    public final float score;

    public Detection(int type, int index, float x, float y, float score) {
        this.type = type;
        this.index = index;
        this.x = x;
        this.y = y;
        this.score = score;
    }
}
