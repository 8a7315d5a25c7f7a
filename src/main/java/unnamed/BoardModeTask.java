/*
 * Applies a page's board-mode choice as a Runnable. run checks the current URL, stores enabled in
 * boardOverride, then passes the override, URL, landscape state, orientation-control flag and
 * Activity to updateBoardOrientation.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

/**
 * The page's setBoardMode: the board override takes the page's choice, and the orientation follows
 * through updateBoardOrientation. An off-site page is refused.
 */
public final class BoardModeTask implements Runnable {
    public final boolean enabled;
    public final MutableState currentUrl;
    public final MutableState boardOverride;
    public final MutableState landscape;
    public final boolean orientationControl;
    public final Activity activity;

    public BoardModeTask(boolean enabled, MutableState currentUrl, MutableState boardOverride, MutableState landscape,
            boolean orientationControl, Activity activity) {
        this.enabled = enabled;
        this.currentUrl = currentUrl;
        this.boardOverride = boardOverride;
        this.landscape = landscape;
        this.orientationControl = orientationControl;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The request is dropped whenever isNonSitePage returns false for currentUrl. It is logged
        // as a warning to both the system log and the client log, and boardOverride keeps its old
        // value.
        if (!WebPageUtilsKt.isNonSitePage(currentUrl)) {
            String message = "拒绝站外页面的 setBoardMode（当前 " + currentUrl.getValue() + "）";
            Log.w("DefaultActivity", message);
            ClientLogger.instance.log(LogLevel.WARN, "DefaultActivity", message);
            return;
        }
        // The override is set before the orientation update, so updateBoardOrientation gets the
        // state already holding the new choice.
        boardOverride.setValue(enabled);
        WebPageUtilsKt.updateBoardOrientation(boardOverride, currentUrl, landscape, orientationControl, activity);
    }
}
