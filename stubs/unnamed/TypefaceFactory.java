/*
 * Stand-in for the UI runtime's platform typeface factory: a typeface of a family name (null is
 * the default family), a weight and a style (1 italic), as android.graphics.Typeface makes it.
 * kind 18 is the compat factory of older platforms; both give the same typeface here.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceFactory {
    public final int kind;

    public TypefaceFactory(int kind) {
        this.kind = kind;
    }

    public static Typeface createCompat(String familyName, FontWeightValue weight, int style) {
        return createDefault(familyName, weight, style);
    }

    public static Typeface createDefault(String familyName, FontWeightValue weight, int style) {
        boolean bold = weight.weight >= 600;
        boolean italic = style == 1;
        int platformStyle = bold ? (italic ? Typeface.BOLD_ITALIC : Typeface.BOLD) : (italic ? Typeface.ITALIC : Typeface.NORMAL);
        return Typeface.create(familyName, platformStyle);
    }

    public Typeface createNamed(NamedFontFamily family, FontWeightValue weight, int style) {
        return createDefault(family.name, weight, style);
    }
}
