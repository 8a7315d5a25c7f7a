/*
 * Runs the page's setDebugFlags request. It first checks the page's current URL and refuses
 * off-site pages, logging the refusal to both the Android log and the client log. Otherwise it
 * writes the three switches into the shared debug preferences in one edit, where the match screen
 * reads them back.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Saves the page's debug switches (BoardBridge.setDebugFlags) where LayoutCompose.readSettings
 * reads them back for the match screen (FlagSet.PREFS and its keys). An off-site page is refused.
 */
public final class DebugFlagsTask implements Runnable {
    public final Context context;
    public final boolean previewsEnabled;
    public final boolean opencvVisible;
    public final boolean debugVisible;
    public final MutableState currentUrl;

    public DebugFlagsTask(Context context, boolean previewsEnabled, boolean opencvVisible, boolean debugVisible, MutableState currentUrl) {
        this.context = context;
        this.previewsEnabled = previewsEnabled;
        this.opencvVisible = opencvVisible;
        this.debugVisible = debugVisible;
        this.currentUrl = currentUrl;
    }

    @Override
    public void run() {
        // A refused call writes nothing, so the switches saved earlier stay in force.
        if (!WebPageUtilsKt.isNonSitePage(currentUrl)) {
            String message = "拒绝站外页面的 setDebugFlags（当前 " + currentUrl.getValue() + "）";
            Log.w("DefaultActivity", message);
            ClientLogger.instance.log(LogLevel.WARN, "DefaultActivity", message);
            return;
        }
        // The page's previews switch becomes the flip-debug panel's key and opencv the overlay's
        // key. apply() makes the new values visible in memory at once and saves them to disk in
        // the background.
        context.getSharedPreferences(FlagSet.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(FlagSet.KEY_PREVIEWS, previewsEnabled)
                .putBoolean(FlagSet.KEY_OPENCV, opencvVisible)
                .putBoolean(FlagSet.KEY_DEBUG, debugVisible)
                .apply();
        Log.i("DefaultActivity", "调试开关：previews=" + previewsEnabled + " opencv=" + opencvVisible + " debug=" + debugVisible);
    }
}
