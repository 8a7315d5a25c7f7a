/*
 * Stand-in for the bundled UI runtime's font family.
 */
package unnamed;

public final class FontFamily extends FontFamilySpec {
    public static final FontFamily MONOSPACE = new FontFamily("monospace");

    public final String name;

    FontFamily(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
