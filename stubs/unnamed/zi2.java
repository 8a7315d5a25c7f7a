/*
 * Stand-in for the UI runtime's text style as a text layout input holds it (obfuscated name): its
 * span style (fontParams), paragraph style and platform style.
 */
package unnamed;

import java.util.Objects;

public final class zi2 {
    public FontRequestParams fontParams;
    public Object paragraphStyle;
    public ns1 platformStyle;

    /** Whether other lays text out the same: the same paragraph style and span layout. */
    public boolean hasSameLayoutAttributes(zi2 other) {
        return Objects.equals(paragraphStyle, other.paragraphStyle) && fontParams.matchesForLayout(other.fontParams);
    }
}
