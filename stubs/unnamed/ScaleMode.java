/*
 * Stand-in for a grab-bag class of the bundled libraries: the UI runtime's default text style
 * (DEFAULT, defaultMode), which the font loader and the composition context start from; and the
 * camera library's image scale modes (AUTO, FIT, FILL, CENTER, CROP) that PlatformBridge.createRequest takes.
 */
package unnamed;

public final class ScaleMode {
    public static final ScaleMode DEFAULT = new ScaleMode();
    public static final ScaleMode defaultMode = DEFAULT;
    public static final ScaleMode AUTO = new ScaleMode();
    public static final ScaleMode FIT = new ScaleMode();
    public static final ScaleMode FILL = new ScaleMode();
    public static final ScaleMode CENTER = new ScaleMode();
    public static final ScaleMode CROP = new ScaleMode();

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
