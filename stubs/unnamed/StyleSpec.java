/* Stand-in for the UI runtime's text style as a text node holds it: its span style (drawStyle). */
package unnamed;

public final class StyleSpec {
    public FontRequestParams drawStyle;

    /** Whether other lays text out the same, so that a change to it only redraws. */
    public boolean matchesForLayout(StyleSpec other) {
        return drawStyle.matchesForLayout(other.drawStyle);
    }
}
