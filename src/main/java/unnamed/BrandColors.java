package unnamed;

/**
 * The app's brand colours, used when dynamic colours are off or unavailable: a purple primary,
 * a grey-purple secondary and a pink tertiary, light tones for the dark theme and dark tones for
 * the light one.
 */
public final class BrandColors {
    public static final long darkPrimary = TypefaceCompatImpl.color(0xFFD0BCFFL);
    public static final long darkSecondary = TypefaceCompatImpl.color(0xFFCCC2DCL);
    public static final long darkTertiary = TypefaceCompatImpl.color(0xFFEFB8C8L);
    public static final long lightPrimary = TypefaceCompatImpl.color(0xFF6650A4L);
    public static final long lightSecondary = TypefaceCompatImpl.color(0xFF625B71L);
    public static final long lightTertiary = TypefaceCompatImpl.color(0xFF7D5260L);

    private BrandColors() {
    }
}
