/*
 * Stand-in for the bundled UI runtime's colour-scheme factories. They take the 44 colour roles
 * in ColorPalette's order, then two defaults masks. The masks name the roles that the runtime
 * would fill from its baseline theme, which this stand-in does not hold, so every role keeps the
 * value passed.
 */
package unnamed;

import java.util.Arrays;

public final class Palettes {
    private Palettes() {
    }

    public static ColorPalette darkPalette(long... rolesAndDefaults) {
        return new ColorPalette(true, Arrays.copyOf(rolesAndDefaults, ColorPalette.ROLE_COUNT));
    }

    public static ColorPalette lightPalette(long... rolesAndDefaults) {
        return new ColorPalette(false, Arrays.copyOf(rolesAndDefaults, ColorPalette.ROLE_COUNT));
    }
}
