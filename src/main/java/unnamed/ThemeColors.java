/*
 * Resolves the app's color scheme inside a composer and supplies it, with the app typography, to
 * the given content. provideColorScheme first settles darkTheme and dynamicColor, using the system
 * night mode and true when defaults apply. It then picks one of four dynamic paths, dark or light,
 * read from API 34 role resources or from the older tonal palette, or else one of the two fixed
 * palettes held in the static fields. Both the execute and skip paths end at endRestartGroup. The
 * resolved inputs go into the returned scope so a rerun starts from the same values.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import kotlin.jvm.functions.Function2;

/**
 * Holds no instance state; the two fixed palettes are built once at class initialization and
 * shared by every call.
 */
public abstract class ThemeColors {
    /**
     * Fixed dark palette for when dynamic color is off or the device is below API 31; only
     * primary, secondary and tertiary come from BrandColors and every other color argument is 0L.
     */
    public static final ColorPalette darkColors = Palettes.darkPalette(BrandColors.darkPrimary, 0L, 0L, 0L, 0L, BrandColors.darkSecondary, 0L, 0L, 0L, BrandColors.darkTertiary, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -546,
            65535);
    /**
     * Light counterpart of darkColors, built the same way from the light brand colors.
     */
    public static final ColorPalette lightColors = Palettes.lightPalette(BrandColors.lightPrimary, 0L, 0L, 0L, 0L, BrandColors.lightSecondary, 0L, 0L, 0L, BrandColors.lightTertiary, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -546,
            65535);

    /**
     * Supplies the color scheme and app typography to content. Dynamic system colors are used when
     * dynamicColor is set on API 31 or later; otherwise the fixed brand palettes below are used.
     */
    public static final void provideColorScheme(boolean darkTheme, boolean dynamicColor, Function2 content, Composer composer, int changed) {
        // The restart group opened here is closed by endRestartGroup after the if/else on both
        // branches, so any new exit between them must still reach that call.
        composer.startRestartGroup(876066388);
        // dirty keeps the caller's bits and forces 0x32 on: changed 0 gives 0x32, whose 0x93 bits
        // are 0x12, so the second shouldExecute argument is true; changed 0x80 gives 0xB2, whose
        // 0x93 bits are 0x92 (146), making it false.
        int dirty = changed | 0x32;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // startDefaults and endDefaults bracket the step that may replace both parameters with
            // their defaults.
            composer.startDefaults();
            // When the caller's flags say the defaults were already resolved and the composer has
            // not invalidated them, the passed darkTheme and dynamicColor are kept rather than
            // recomputed.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                // Defaults: follow the system night mode and use dynamic colors
                darkTheme = (((Configuration) composer.consume(LocalValues.configuration)).uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
                dynamicColor = true;
            }
            composer.endDefaults();
            int sdkInt;
            ColorPalette colorScheme;
            // sdkInt is assigned only when dynamicColor is true, because && skips the right side
            // otherwise, and it is read only inside this branch; S is API 31.
            if (dynamicColor && (sdkInt = Build.VERSION.SDK_INT) >= Build.VERSION_CODES.S) {
                // The dynamic branch runs in its own replace group, closed once a palette is
                // built; the fixed branches each open and close a group with a different key, so
                // each path has a distinct group.
                composer.startReplaceGroup(-1622184525);
                Context context = (Context) composer.consume(LocalValues.context);
                if (darkTheme) {
                    // The role-named system color resources read below are available only from API
                    // 34, hence this inner check.
                    if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        long primary = SystemColors.colorOf(context, android.R.color.system_primary_dark);
                        long onPrimary = SystemColors.colorOf(context, android.R.color.system_on_primary_dark);
                        long primaryContainer = SystemColors.colorOf(context, android.R.color.system_primary_container_dark);
                        long onPrimaryContainer = SystemColors.colorOf(context, android.R.color.system_on_primary_container_dark);
                        // In the dark scheme, inversePrimary and both inverse surface colors come
                        // from the light-variant resources.
                        long inversePrimary = SystemColors.colorOf(context, android.R.color.system_primary_light);
                        long secondary = SystemColors.colorOf(context, android.R.color.system_secondary_dark);
                        long onSecondary = SystemColors.colorOf(context, android.R.color.system_on_secondary_dark);
                        long secondaryContainer = SystemColors.colorOf(context, android.R.color.system_secondary_container_dark);
                        long onSecondaryContainer = SystemColors.colorOf(context, android.R.color.system_on_secondary_container_dark);
                        long tertiary = SystemColors.colorOf(context, android.R.color.system_tertiary_dark);
                        long onTertiary = SystemColors.colorOf(context, android.R.color.system_on_tertiary_dark);
                        long tertiaryContainer = SystemColors.colorOf(context, android.R.color.system_tertiary_container_dark);
                        long onTertiaryContainer = SystemColors.colorOf(context, android.R.color.system_on_tertiary_container_dark);
                        long background = SystemColors.colorOf(context, android.R.color.system_background_dark);
                        long onBackground = SystemColors.colorOf(context, android.R.color.system_on_background_dark);
                        long surface = SystemColors.colorOf(context, android.R.color.system_surface_dark);
                        long onSurface = SystemColors.colorOf(context, android.R.color.system_on_surface_dark);
                        long surfaceVariant = SystemColors.colorOf(context, android.R.color.system_surface_variant_dark);
                        long onSurfaceVariant = SystemColors.colorOf(context, android.R.color.system_on_surface_variant_dark);
                        long inverseSurface = SystemColors.colorOf(context, android.R.color.system_surface_light);
                        long inverseOnSurface = SystemColors.colorOf(context, android.R.color.system_on_surface_light);
                        long outline = SystemColors.colorOf(context, android.R.color.system_outline_dark);
                        long outlineVariant = SystemColors.colorOf(context, android.R.color.system_outline_variant_dark);
                        long surfaceBright = SystemColors.colorOf(context, android.R.color.system_surface_bright_dark);
                        long surfaceDim = SystemColors.colorOf(context, android.R.color.system_surface_dim_dark);
                        long surfaceContainer = SystemColors.colorOf(context, android.R.color.system_surface_container_dark);
                        long surfaceContainerHigh = SystemColors.colorOf(context, android.R.color.system_surface_container_high_dark);
                        long surfaceContainerHighest = SystemColors.colorOf(context, android.R.color.system_surface_container_highest_dark);
                        long surfaceContainerLow = SystemColors.colorOf(context, android.R.color.system_surface_container_low_dark);
                        long surfaceContainerLowest = SystemColors.colorOf(context, android.R.color.system_surface_container_lowest_dark);
                        // Arguments follow darkPalette's positional order. The primary resource is
                        // read again for the slot after onSurfaceVariant, and the slot between
                        // outlineVariant and surfaceBright is 0L. The fixed roles use the same
                        // unsuffixed resources as the light branch.
                        colorScheme = Palettes.darkPalette(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant,
                                SystemColors.colorOf(context, android.R.color.system_primary_dark), inverseSurface, inverseOnSurface, outline, outlineVariant, 0L, surfaceBright, surfaceContainer,
                                surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest, surfaceDim, SystemColors.colorOf(context, android.R.color.system_primary_fixed),
                                SystemColors.colorOf(context, android.R.color.system_primary_fixed_dim),
                                SystemColors.colorOf(context, android.R.color.system_on_primary_fixed),
                                SystemColors.colorOf(context, android.R.color.system_on_primary_fixed_variant),
                                SystemColors.colorOf(context, android.R.color.system_secondary_fixed),
                                SystemColors.colorOf(context, android.R.color.system_secondary_fixed_dim),
                                SystemColors.colorOf(context, android.R.color.system_on_secondary_fixed),
                                SystemColors.colorOf(context, android.R.color.system_on_secondary_fixed_variant),
                                SystemColors.colorOf(context, android.R.color.system_tertiary_fixed),
                                SystemColors.colorOf(context, android.R.color.system_tertiary_fixed_dim),
                                SystemColors.colorOf(context, android.R.color.system_on_tertiary_fixed),
                                SystemColors.colorOf(context, android.R.color.system_on_tertiary_fixed_variant), 331350016, 0);
                    } else {
                        // Before API 34 the roles are built from the system tonal palette
                        DynamicTones tones = SystemColors.tonalPalette(context);
                        // Dark roles from tones: primary at 80 with 20 on it, its container at 30
                        // with 90 on it, and inversePrimary at 40; secondary and tertiary follow
                        // the same 80, 20, 30, 90 pattern.
                        long primary80 = tones.primary80;
                        long primary20 = tones.primary20;
                        long primary30 = tones.primary30;
                        long primary90 = tones.primary90;
                        long primary40 = tones.primary40;
                        long secondary80 = tones.secondary80;
                        long secondary20 = tones.secondary20;
                        long secondary30 = tones.secondary30;
                        long secondary90 = tones.secondary90;
                        long tertiary80 = tones.tertiary80;
                        long tertiary20 = tones.tertiary20;
                        long tertiary30 = tones.tertiary30;
                        long tertiary90 = tones.tertiary90;
                        // Background and surface both use neutral 6, with neutral 90 for the
                        // colors drawn on them.
                        long neutral6 = tones.neutral6;
                        long neutral90 = tones.neutral90;
                        long neutralVariant30 = tones.neutralVariant30;
                        // After neutralVariant80 the order continues with primary 80, neutral 90
                        // and 20, and neutralVariant 60 and 30. Then come neutral 0 and the run of
                        // neutral 24, 12, 17, 22, 10, 4 and 6. It ends with primary 90, 80, 10 and
                        // 30 plus the matching secondary and tertiary tones.
                        colorScheme = Palettes.darkPalette(primary80, primary20, primary30, primary90, primary40, secondary80, secondary20, secondary30, secondary90, tertiary80, tertiary20, tertiary30, tertiary90, neutral6, neutral90, neutral6, neutral90, neutralVariant30, tones.neutralVariant80, primary80, neutral90, tones.neutral20,
                                tones.neutralVariant60, neutralVariant30, tones.neutral0, tones.neutral24, tones.neutral12, tones.neutral17, tones.neutral22, tones.neutral10, tones.neutral4, neutral6, primary90, primary80, tones.primary10, primary30, secondary90, secondary80, tones.secondary10, secondary30,
                                tertiary90, tertiary80, tones.tertiary10, tertiary30, 62914560, 0);
                    }
                } else if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // The light path mirrors the dark one with the light resources, and takes
                    // inversePrimary and both inverse surfaces from the dark variants.
                    long primary = SystemColors.colorOf(context, android.R.color.system_primary_light);
                    long onPrimary = SystemColors.colorOf(context, android.R.color.system_on_primary_light);
                    long primaryContainer = SystemColors.colorOf(context, android.R.color.system_primary_container_light);
                    long onPrimaryContainer = SystemColors.colorOf(context, android.R.color.system_on_primary_container_light);
                    long inversePrimary = SystemColors.colorOf(context, android.R.color.system_primary_dark);
                    long secondary = SystemColors.colorOf(context, android.R.color.system_secondary_light);
                    long onSecondary = SystemColors.colorOf(context, android.R.color.system_on_secondary_light);
                    long secondaryContainer = SystemColors.colorOf(context, android.R.color.system_secondary_container_light);
                    long onSecondaryContainer = SystemColors.colorOf(context, android.R.color.system_on_secondary_container_light);
                    long tertiary = SystemColors.colorOf(context, android.R.color.system_tertiary_light);
                    long onTertiary = SystemColors.colorOf(context, android.R.color.system_on_tertiary_light);
                    long tertiaryContainer = SystemColors.colorOf(context, android.R.color.system_tertiary_container_light);
                    long onTertiaryContainer = SystemColors.colorOf(context, android.R.color.system_on_tertiary_container_light);
                    long background = SystemColors.colorOf(context, android.R.color.system_background_light);
                    long onBackground = SystemColors.colorOf(context, android.R.color.system_on_background_light);
                    long surface = SystemColors.colorOf(context, android.R.color.system_surface_light);
                    long onSurface = SystemColors.colorOf(context, android.R.color.system_on_surface_light);
                    long surfaceVariant = SystemColors.colorOf(context, android.R.color.system_surface_variant_light);
                    long onSurfaceVariant = SystemColors.colorOf(context, android.R.color.system_on_surface_variant_light);
                    long inverseSurface = SystemColors.colorOf(context, android.R.color.system_surface_dark);
                    long inverseOnSurface = SystemColors.colorOf(context, android.R.color.system_on_surface_dark);
                    long outline = SystemColors.colorOf(context, android.R.color.system_outline_light);
                    long outlineVariant = SystemColors.colorOf(context, android.R.color.system_outline_variant_light);
                    long surfaceBright = SystemColors.colorOf(context, android.R.color.system_surface_bright_light);
                    long surfaceDim = SystemColors.colorOf(context, android.R.color.system_surface_dim_light);
                    long surfaceContainer = SystemColors.colorOf(context, android.R.color.system_surface_container_light);
                    long surfaceContainerHigh = SystemColors.colorOf(context, android.R.color.system_surface_container_high_light);
                    long surfaceContainerHighest = SystemColors.colorOf(context, android.R.color.system_surface_container_highest_light);
                    long surfaceContainerLow = SystemColors.colorOf(context, android.R.color.system_surface_container_low_light);
                    long surfaceContainerLowest = SystemColors.colorOf(context, android.R.color.system_surface_container_lowest_light);
                    // Same positional layout as the dark API 34 call: the light primary resource
                    // is repeated after onSurfaceVariant and 0L sits before surfaceBright.
                    colorScheme = Palettes.lightPalette(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant,
                            SystemColors.colorOf(context, android.R.color.system_primary_light), inverseSurface, inverseOnSurface, outline, outlineVariant, 0L, surfaceBright, surfaceContainer, surfaceContainerHigh,
                            surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest, surfaceDim, SystemColors.colorOf(context, android.R.color.system_primary_fixed),
                            SystemColors.colorOf(context, android.R.color.system_primary_fixed_dim),
                            SystemColors.colorOf(context, android.R.color.system_on_primary_fixed),
                            SystemColors.colorOf(context, android.R.color.system_on_primary_fixed_variant),
                            SystemColors.colorOf(context, android.R.color.system_secondary_fixed),
                            SystemColors.colorOf(context, android.R.color.system_secondary_fixed_dim),
                            SystemColors.colorOf(context, android.R.color.system_on_secondary_fixed),
                            SystemColors.colorOf(context, android.R.color.system_on_secondary_fixed_variant),
                            SystemColors.colorOf(context, android.R.color.system_tertiary_fixed),
                            SystemColors.colorOf(context, android.R.color.system_tertiary_fixed_dim),
                            SystemColors.colorOf(context, android.R.color.system_on_tertiary_fixed),
                            SystemColors.colorOf(context, android.R.color.system_on_tertiary_fixed_variant), 331350016, 0);
                } else {
                    DynamicTones tones = SystemColors.tonalPalette(context);
                    // Light roles below API 34: primary at 40 with 100 on it, its container at 90
                    // with 10 on it, inversePrimary at 80, and background and surface at neutral
                    // 98 with neutral 10 on them.
                    long primary40 = tones.primary40;
                    long primary100 = tones.primary100;
                    long primary90 = tones.primary90;
                    long primary10 = tones.primary10;
                    long primary80 = tones.primary80;
                    long secondary40 = tones.secondary40;
                    long secondary100 = tones.secondary100;
                    long secondary90 = tones.secondary90;
                    long secondary10 = tones.secondary10;
                    long tertiary40 = tones.tertiary40;
                    long tertiary100 = tones.tertiary100;
                    long tertiary90 = tones.tertiary90;
                    long tertiary10 = tones.tertiary10;
                    long neutral98 = tones.neutral98;
                    long neutral10 = tones.neutral10;
                    long neutral90 = tones.neutral90;
                    long neutralVariant30 = tones.neutralVariant30;
                    long neutral20 = tones.neutral20;
                    long neutral95 = tones.neutral95;
                    long neutralVariant50 = tones.neutralVariant50;
                    long neutralVariant80 = tones.neutralVariant80;
                    long neutral0 = tones.neutral0;
                    long neutral87 = tones.neutral87;
                    // After neutral 0 come neutral 98, 94, 92, 90, 96, 100 and 87; the closing
                    // primary, secondary and tertiary tones use the same 90, 80, 10, 30 order as
                    // the dark tonal path.
                    colorScheme = Palettes.lightPalette(primary40, primary100, primary90, primary10, primary80, secondary40, secondary100, secondary90, secondary10, tertiary40, tertiary100, tertiary90, tertiary10, neutral98, neutral10, neutral98, neutral10, tones.neutralVariant90, neutralVariant30, primary40, neutral20, neutral95, neutralVariant50, neutralVariant80, neutral0, neutral98,
                            tones.neutral94, tones.neutral92, neutral90, tones.neutral96, tones.neutral100, neutral87, primary90, primary80, primary10, tones.primary30, secondary90, tones.secondary80, secondary10, tones.secondary30, tertiary90, tones.tertiary80, tertiary10, tones.tertiary30,
                            62914560, 0);
                }
                // Closes the dynamic replace group only after every inner path has assigned
                // colorScheme.
                composer.end(false);
            } else if (darkTheme) {
                // Without dynamic color, or below API 31, a static palette is used and an empty
                // replace group is still opened and closed for this branch.
                composer.startReplaceGroup(86224355);
                composer.end(false);
                colorScheme = darkColors;
            } else {
                composer.startReplaceGroup(86225380);
                composer.end(false);
                colorScheme = ThemeColors.lightColors;
            }
            // content is composed only through this call, so when the group is skipped it is not
            // invoked here.
            ThemeProvider.provide(colorScheme, null, AppTypography.typography, content, composer, 3456);
        } else {
            // When shouldExecute is false nothing is resolved or provided, and darkTheme and
            // dynamicColor stay as passed in.
            composer.skipToGroupEnd();
        }
        // The restart block captures darkTheme and dynamicColor after defaults were applied, together
        // with the original changed flags, so a later rerun uses the same resolved inputs.
        RecomposeScope scope = composer.endRestartGroup();
        // Only a non-null scope receives the restart block.
        if (scope != null) {
            scope.block = new ThemeRestart(darkTheme, dynamicColor, content, changed);
        }
    }
}
