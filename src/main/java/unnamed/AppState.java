package unnamed;

/**
 * App-wide state shared by the two screens: loginExpired is set when the match side finds that the
 * login has expired (InferenceClient.refreshToken gets a 401), and the shell's LoginPageObserver
 * reads and clears it on resume to send the page to the login page.
 */
public final class AppState {
    public static volatile boolean loginExpired;

    /** Decode's scratch heatmaps (11 channels per cell of the 96x32 grid): row maxima and kept peaks. */
    public static final float[] rowMax = new float[33792];
    public static final float[] peakMask = new float[33792];
    /** The heatmap channels searched for players: 9 front, 10 back. */
    public static final int[] peakChannels = {9, 10};

    /** Channel c of grid cell (y, x) in a grid-major array of channels values per cell. */
    public static float valueAt(float[] values, int y, int x, int c, int channels) {
        return values[(y * 96 + x) * channels + c];
    }

    /** The colour of a debug row or tab whose figure is out of range. */
    private static final long WARN_COLOR = TypefaceCompatImpl.color(0xFFFF8A80L);

    private AppState() {
    }

    /**
     * One line of a debug panel: the label, then the text. A bad row is drawn in the warning
     * colour; bit 4 of defaults leaves bad at false.
     */
    public static void statusRow(String label, String text, boolean bad, Composer composer, int changed, int defaults) {
        if ((defaults & 4) != 0) {
            bad = false;
        }
        TextComposables.text(label.length() == 0 ? text : label + " " + text, null, bad ? WARN_COLOR : ColorValues.WHITE,
                UnitUtils.sp(11), null, FontFamily.MONOSPACE, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0);
    }

    /** An age in milliseconds as ms, seconds with one decimal, or whole minutes; null is a dash. */
    public static String formatAge(Long elapsedMs) {
        if (elapsedMs == null) {
            return "\u2014";
        }
        long ms = elapsedMs.longValue();
        if (ms < 1000L) {
            return ms + "ms";
        }
        if (ms < 60000L) {
            return String.format(java.util.Locale.US, "%.1fs", ms / 1000.0);
        }
        return ms / 60000L + "min";
    }

    /**
     * The debug panel's tabs, one clickable box each: the selected title is bracketed and a tab
     * whose warning is set is drawn in the warning colour. A click hands the tab's index to
     * onSelect.
     */
    public static void tabRow(java.util.List<String> titles, int selected, boolean[] warnings, kotlin.jvm.functions.Function1 onSelect,
            Composer composer, int changed) {
        composer.startReplaceGroup(-1316417362);
        for (int i = 0; i < titles.size(); i++) {
            int index = i;
            String title = index == selected ? "[" + titles.get(index) + "]" : titles.get(index);
            long color = warnings[index] ? WARN_COLOR : ColorValues.WHITE;
            kotlin.jvm.functions.Function0 onClick = () -> onSelect.invoke(index);
            Updater.box(ComposeHelpers.clickable(Paddings.padding(ModifierCompanion.INSTANCE, 8.0F, 4.0F), onClick), Alignments.CENTER,
                    ComposeHelpers.composableLambda(-1316417361, (kotlin.jvm.functions.Function3) (scope, c, ch) -> {
                        TextComposables.text(title, null, color, UnitUtils.sp(11), index == selected ? FontStyle.BOLD : null, null, 0L,
                                null, 0L, 0, false, 0, 0, null, (Composer) c, 0, 0, 0);
                        return kotlin.Unit.INSTANCE;
                    }, composer), composer, 0);
        }
        composer.end(false);
    }
}
