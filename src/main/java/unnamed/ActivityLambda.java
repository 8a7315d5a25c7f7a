package unnamed;

import android.app.Activity;
import kotlin.jvm.functions.Function0;

/** Supplies the screen's Activity (kind 12: the one NumberAuthBridge starts the login SDK from). */
public final class ActivityLambda implements Function0 {
    public final int kind;
    public final Activity activity;

    public ActivityLambda(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        return activity;
    }
}
