/*
 * Decides whether the calling process is the app's main process. It finds the current process name
 * and compares it with the processName in ApplicationInfo. The lookup order depends on the API
 * level, and each fallback can leave the name null.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Process detection utilities.
 */
public abstract class ProcessNameUtils {

    /** Log tag */
    public static final String TAG = TaggedLogger.tag("ProcessUtils");

    /** 当前进程名与应用主进程名相同时返回 true。 */
    public static final boolean isMainProcess(Context context, WorkConfiguration configuration) {
        String name = null;
        String defaultProcessName = context.getApplicationInfo().processName;
        // API 28 and above asks the Application directly. Older levels try reflection first, then
        // the running process list.
        if (Build.VERSION.SDK_INT >= 28) {
            name = Application.getProcessName();
        } else {
            try {
                // Access private method
                Class<?> clazz = Class.forName(
                        "android.app.ActivityThread",
                        false,
                        ProcessNameUtils.class.getClassLoader()
                );
                Method method = clazz.getDeclaredMethod("currentProcessName");
                method.setAccessible(true);
                // The method is static, so invoke gets null as its receiver, and a non-String
                // result leaves name null.
                Object result = method.invoke(null);
                if (result instanceof String) {
                    name = (String) result;
                }
            } catch (Throwable e) {
                // The failure is logged only when the logger's minLevel is at most 3, and the code
                // then falls through to the pid search.
                if (TaggedLogger.get().minLevel <= 3) {
                    Log.d(TAG, "Unable to check ActivityThread for processName", e);
                }
            }
            if (name == null) {
                // 按进程号在运行中的进程里查找
                int myPid = android.os.Process.myPid();
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                if (processes != null) {
                    for (ActivityManager.RunningAppProcessInfo process : processes) {
                        if (process.pid == myPid) {
                            name = process.processName;
                            break;
                        }
                    }
                }
            }
        }
        // If no lookup finds a name, null is compared, which is false unless the application's
        // processName is also null.
        return kotlin.jvm.internal.Intrinsics.areEqual(name, defaultProcessName);
    }
}
