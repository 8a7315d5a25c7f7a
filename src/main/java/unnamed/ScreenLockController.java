package unnamed;

import android.app.Activity;
import android.util.Log;

/**
 * The screen lock shared by the match screens: the activity that owns it while resumed and the
 * lock flag it wants. The first commit does not show what apply does to the device, so apply only
 * records the state in the log; the locked layer itself is drawn by drawMatchContent.
 */
public final class ScreenLockController {
    public Activity activity;
    public boolean locked;

    public void apply() {
        Log.i("ScreenLock", "owner=" + (activity == null ? "none" : activity.getClass().getSimpleName()) + " locked=" + locked);
    }
}
