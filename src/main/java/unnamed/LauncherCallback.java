package unnamed;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import top.evdetor.app.MatchActivity;

/**
 * The camera permission answer for the match screen: once granted, the camera starts on the
 * preview view if it exists already (otherwise the preview starts it when it is created).
 */
public final class LauncherCallback implements Function1 {
    public final MatchActivity activity;

    public LauncherCallback(MatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object granted) {
        if (Boolean.TRUE.equals(granted)) {
            if (activity.cameraView != null) {
                activity.startCamera(activity, activity.cameraView);
            }
        } else {
            Log.w("MatchActivity", "\u672a\u83b7\u5f97\u76f8\u673a\u6743\u9650");
            ClientLogger.instance.log(LogLevel.WARN, "MatchActivity", "\u672a\u83b7\u5f97\u76f8\u673a\u6743\u9650");
        }
        return Unit.INSTANCE;
    }
}
