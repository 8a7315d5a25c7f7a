package unnamed;

/**
 * The debug switches that the page saves through BoardBridge.setDebugFlags and the match screen
 * reads back: the main debug switch, the flip-debug panel and the detection overlay. The two
 * panels show only while the main switch is on. They are kept in the shared preferences file PREFS:
 * the page's debug flag is the main switch, previews the flip-debug panel and opencv the overlay.
 */
public final class FlagSet {
    public static final String PREFS = "debug_flags";
    public static final String KEY_DEBUG = "debug";
    public static final String KEY_PREVIEWS = "previews";
    public static final String KEY_OPENCV = "opencv";

    public final boolean debugEnabled;
    public final boolean flipDebug;
    public final boolean overlay;

    public FlagSet(boolean debugEnabled, boolean flipDebug, boolean overlay) {
        this.debugEnabled = debugEnabled;
        this.flipDebug = flipDebug;
        this.overlay = overlay;
    }
}
