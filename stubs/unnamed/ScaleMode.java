/*
 * Stand-in for a grab-bag class of the bundled libraries: the UI runtime's default text style
 * (DEFAULT, defaultMode), which the font loader and the composition context start from.
 */
package unnamed;

public final class ScaleMode {
    public static final ScaleMode DEFAULT = new ScaleMode();
    public static final ScaleMode defaultMode = DEFAULT;

    private ScaleMode() {
    }

    public static boolean[] channelMask(float[] probabilities, int channel, boolean[] mask) {
        boolean[] cells = new boolean[mask.length];
        for (int cell = 0; cell < mask.length; cell++) {
            cells[cell] = mask[cell] && probabilities[cell * 11 + channel] >= 0.5f;
        }
        return cells;
    }
}
