/* Stand-in for the UI runtime's default font family, the platform's default typeface. */
package unnamed;

public final class DefaultFontFamily extends FontFamilySpec {
}
