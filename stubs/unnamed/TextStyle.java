/*
 * Stand-in for the UI runtime's text style as a text layout input holds it: its span style
 * (fontParams), paragraph style and platform style.
 */
package unnamed;

import java.util.Objects;

public final class TextStyle {
    public FontRequestParams fontParams;
    public Object paragraphStyle;
    public PlatformTextStyle platformStyle;

    /** Whether other lays text out the same: the same paragraph style and span layout. */
    public boolean hasSameLayoutAttributes(TextStyle other) {
        return Objects.equals(paragraphStyle, other.paragraphStyle) && fontParams.matchesForLayout(other.fontParams);
    }
}
