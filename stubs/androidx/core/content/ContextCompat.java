/*
 * Stand-in for androidx.core's ContextCompat: the main-thread executor and the permission check.
 */
package androidx.core.content;

import android.content.Context;
import android.os.Handler;
import android.os.Process;

import java.util.concurrent.Executor;

public final class ContextCompat {
    private ContextCompat() {
    }

    public static Executor getMainExecutor(Context context) {
        Handler handler = new Handler(context.getMainLooper());
        return handler::post;
    }

    /**
     * Asks the context directly, unlike androidx.core, which below Android 13 answers
     * POST_NOTIFICATIONS from whether notifications are enabled.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
