/*
 * Stand-in for the bundled UI runtime's colour scheme: whether it is dark, and its colour roles
 * in the order that Palettes takes them.
 */
package unnamed;

public final class ColorPalette {
    public final boolean dark;
    public final long[] roles;

    ColorPalette(boolean dark, long[] roles) {
        this.dark = dark;
        this.roles = roles;
    }
}
