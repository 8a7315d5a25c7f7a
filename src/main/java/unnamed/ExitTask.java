package unnamed;

import android.app.Activity;
import android.util.Log;
import kotlin.jvm.functions.Function0;

/**
 * The page's exitBoard (kind 13): board mode goes off (the override turns false, so the screen goes
 * back to portrait through updateBoardOrientation), then the host's page-event callback runs, when
 * it has one. An off-site page is refused.
 */
public final class ExitTask implements Runnable {
    public final int kind;
    public final Function0 onPageEvent;
    public final MutableState currentUrl;
    public final MutableState boardOverride;
    public final MutableState landscape;
    public final boolean orientationControl;
    public final Activity activity;

    public ExitTask(int kind, Function0 onPageEvent, MutableState currentUrl, MutableState boardOverride, MutableState landscape,
            boolean orientationControl, Activity activity) {
        this.kind = kind;
        this.onPageEvent = onPageEvent;
        this.currentUrl = currentUrl;
        this.boardOverride = boardOverride;
        this.landscape = landscape;
        this.orientationControl = orientationControl;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!WebPageUtilsKt.isNonSitePage(currentUrl)) {
            String message = "拒绝站外页面的 exitBoard（当前 " + currentUrl.getValue() + "）";
            Log.w("DefaultActivity", message);
            ClientLogger.instance.log(LogLevel.WARN, "DefaultActivity", message);
            return;
        }
        boardOverride.setValue(Boolean.FALSE);
        WebPageUtilsKt.updateBoardOrientation(boardOverride, currentUrl, landscape, orientationControl, activity);
        if (onPageEvent != null) {
            onPageEvent.invoke();
        }
    }
}
