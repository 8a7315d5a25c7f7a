package unnamed;

/**
 * The app's typography: body text at 16sp.
 */
public final class AppTypography {
    public static final AppTypography typography = new AppTypography(UnitUtils.sp(16));

    public final long bodyLarge;

    public AppTypography(long bodyLarge) {
        this.bodyLarge = bodyLarge;
    }
}
