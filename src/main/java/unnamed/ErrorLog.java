package unnamed;

import android.util.Log;

/**
 * The pose tracker's failure reports: each is written to the Android log and the client log at
 * error level under "ml2/PoseTracker", and the caller then gives up on the step (setup leaves its
 * buffer sets unset, inference and decode return null). error and warn are the bundled camera
 * library's checks (PlatformBridge), written to the Android log.
 */
public final class ErrorLog {
    private ErrorLog() {
    }

    /** A buffer set could not be made; the message names its index. */
    public static void reportIndexed(String prefix, int index, String suffix) {
        reportError(prefix + index + suffix);
    }

    /** The model's outputs do not have the sizes the output slots expect. */
    public static void failRequirement(String message) {
        reportError(message);
    }

    /** A step ran before what it needs was set up. */
    public static void reportState(String message) {
        reportError(message);
    }

    public static void reportError(String message) {
        Log.e("ml2/PoseTracker", message);
        ClientLogger.instance.log(LogLevel.ERROR, "ml2/PoseTracker", message);
    }

    public static void error(String message) {
        Log.e("ErrorLog", message);
    }

    public static void warn(String message) {
        Log.w("ErrorLog", message);
    }
}
