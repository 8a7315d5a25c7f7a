/*
 * Stand-in for a merged class of the bundled UI runtime; the callers take the top arrangement
 * from it. It also holds the app's reader of the debug switches that DebugFlagsTask saves.
 */
package unnamed;

public final class LayoutCompose {
    public static final String TOP = "Top";

    private LayoutCompose() {
    }

    /** The saved debug switches; all off until the page has set them. */
    public static FlagSet readSettings(android.content.Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences(FlagSet.PREFS, android.content.Context.MODE_PRIVATE);
        return new FlagSet(prefs.getBoolean(FlagSet.KEY_DEBUG, false), prefs.getBoolean(FlagSet.KEY_PREVIEWS, false),
                prefs.getBoolean(FlagSet.KEY_OPENCV, false));
    }
}
