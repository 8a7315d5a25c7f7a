/*
 * Stand-in for the bundled UI runtime's alignments and box scope. BANNER and OVERLAY_CORNER are
 * named for the places that the match screen gives them.
 */
package unnamed;

public final class Alignments {
    public static final Alignment CENTER = new Alignment("Center");
    public static final Alignment TOP_START = new Alignment("TopStart");
    public static final Alignment BANNER = new Alignment("Banner");
    public static final Alignment OVERLAY_CORNER = new Alignment("OverlayCorner");
    public static final Alignment COLUMN_START = new Alignment("Start");
    /** The scope that box content aligns its children in. */
    public static final Alignments BOX_SCOPE = new Alignments();

    private Alignments() {
    }

    public Modifier align(Modifier modifier, Alignment alignment) {
        return ModifierElement.add(modifier, "align", alignment);
    }
}
