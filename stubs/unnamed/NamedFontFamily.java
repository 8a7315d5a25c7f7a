/* Stand-in for the UI runtime's font family of a platform family name (e.g. "serif"). */
package unnamed;

public final class NamedFontFamily extends FontFamilySpec {
    public final String name;

    public NamedFontFamily(String name) {
        this.name = name;
    }
}
