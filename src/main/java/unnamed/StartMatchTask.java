package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import top.evdetor.app.MatchActivity;

/**
 * The page's startMatch/start (kind 3): opens MatchActivity for a court. The court is the page's
 * argument, else the one the shell was launched with; it goes under COURT_ID, which
 * UnitUtils.courtIdOf reads. The launch Intent's other extras (the match settings
 * IDLE_BLACKOUT_MS, PACER_RHO, FLIP_DEBUG) are passed on. An off-site page is refused.
 */
public final class StartMatchTask implements Runnable {
    public final String courtId;
    public final MutableState currentUrl;
    public final Activity activity;
    public final Intent launchIntent;
    public final int kind;

    public StartMatchTask(String courtId, MutableState currentUrl, Activity activity, Intent launchIntent, int kind) {
        this.courtId = courtId;
        this.currentUrl = currentUrl;
        this.activity = activity;
        this.launchIntent = launchIntent;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!WebPageUtilsKt.isNonSitePage(currentUrl)) {
            String message = "拒绝站外页面的 startMatch（当前 " + currentUrl.getValue() + "）";
            Log.w("DefaultActivity", message);
            ClientLogger.instance.log(LogLevel.WARN, "DefaultActivity", message);
            return;
        }
        if (activity == null) {
            return;
        }
        String court = courtId != null ? courtId.trim() : launchIntent != null ? UnitUtils.courtIdOf(launchIntent) : "";
        Intent intent = new Intent(activity, MatchActivity.class);
        if (launchIntent != null) {
            intent.putExtras(launchIntent);
        }
        intent.putExtra(UnitUtils.COURT_ID, court);
        Log.i("DefaultActivity", "开始比赛：场地 '" + court + "'");
        activity.startActivity(intent);
    }
}
