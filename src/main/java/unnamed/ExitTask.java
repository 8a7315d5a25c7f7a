package unnamed;

import android.util.Log;
import kotlin.jvm.functions.Function0;

/**
 * The page's exitBoard (kind 13): the host's page-event callback runs, which leaves the board. An
 * off-site page is refused, and without a callback nothing happens.
 */
public final class ExitTask implements Runnable {
    public final int kind;
    public final Function0 onPageEvent;
    public final MutableState currentUrl;

    public ExitTask(int kind, Function0 onPageEvent, MutableState currentUrl) {
        this.kind = kind;
        this.onPageEvent = onPageEvent;
        this.currentUrl = currentUrl;
    }

    @Override
    public void run() {
        if (!WebPageUtilsKt.isNonSitePage(currentUrl)) {
            String message = "拒绝站外页面的 exitBoard（当前 " + currentUrl.getValue() + "）";
            Log.w("DefaultActivity", message);
            ClientLogger.instance.log(LogLevel.WARN, "DefaultActivity", message);
            return;
        }
        if (onPageEvent != null) {
            onPageEvent.invoke();
        }
    }
}
