/*
 * Stand-in for the UI runtime's font family as TypefaceLoader names it: the base of FontFamily,
 * DefaultFontFamily and NamedFontFamily. The name stays because renaming its two lines in
 * TypefaceLoader is past this change's line budget.
 */
package unnamed;

public abstract class FontFamilySpec {
}
