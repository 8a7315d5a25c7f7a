/*
 * Stand-in for the bundled UI runtime's colour scheme: whether it is dark, and its colour roles
 * in this order: primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, then
 * the first four of these for secondary and for tertiary, background, onBackground, surface,
 * onSurface, surfaceVariant, onSurfaceVariant, surfaceTint, inverseSurface, inverseOnSurface,
 * outline, outlineVariant, scrim, surfaceBright, surfaceContainer, surfaceContainerHigh,
 * surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest, surfaceDim, then
 * fixed, fixedDim, onFixed and onFixedVariant for primary, secondary and tertiary.
 */
package unnamed;

public final class ColorPalette {
    static final int ROLE_COUNT = 44;

    public final boolean dark;
    public final long[] roles;

    ColorPalette(boolean dark, long[] roles) {
        this.dark = dark;
        this.roles = roles;
    }
}
