/*
 * Stand-in for the UI runtime's span style: the font and decoration settings of a run of text.
 * DelegatingAction reads the font as family, style (the weight), weight (the font style) and
 * width (the synthesis); LayoutInputKey reads the same settings as fontFamily, fontWeight,
 * fontStyle and fontSynthesis, with the rest of the style.
 */
package unnamed;

import java.util.Objects;

public final class FontRequestParams {
    public FontFamily family;
    public FontStyle style;
    public WeightSpec weight;
    public WidthSpec width;
    public long fontSize;
    public FontWeight fontWeight;
    public WeightSpec fontStyle;
    public WidthSpec fontSynthesis;
    public FontFamily fontFamily;
    public String fontFeatureSettings;
    public long letterSpacing;
    public BaselineShift baselineShift;
    public TextGeometricTransform geometricTransform;
    public ColorHolder localeList;
    public long background;

    /** Whether other draws the same: here the background is the one drawn setting. */
    public boolean matchesForDraw(FontRequestParams other) {
        return background == other.background;
    }

    /** Whether other lays text out the same: the same font, size, spacing and shift. */
    public boolean matchesForLayout(FontRequestParams other) {
        return fontSize == other.fontSize && letterSpacing == other.letterSpacing
                && Objects.equals(family, other.family) && style == other.style
                && Objects.equals(fontFamily, other.fontFamily) && fontWeight == other.fontWeight
                && fontStyle == other.fontStyle && fontSynthesis == other.fontSynthesis
                && Objects.equals(fontFeatureSettings, other.fontFeatureSettings)
                && baselineShift == other.baselineShift && geometricTransform == other.geometricTransform
                && localeList == other.localeList;
    }
}
