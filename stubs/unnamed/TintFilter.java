/*
 * Stand-in for the bundled UI runtime's tint colour filter: a colour and a blend mode.
 */
package unnamed;

public final class TintFilter {
    public final int blendMode;
    public final long color;

    public TintFilter(int blendMode, long color) {
        this.blendMode = blendMode;
        this.color = color;
    }

    @Override
    public String toString() {
        return "tint(" + ColorValues.describe(color) + ")";
    }
}
