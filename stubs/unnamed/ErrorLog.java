/* Stand-in for the bundled libraries' error logging helpers: an error and a warning to the Android log. */
package unnamed;

import android.util.Log;

public final class ErrorLog {
    private ErrorLog() {
    }

    public static void error(String message) {
        Log.e("ErrorLog", message);
    }

    public static void warn(String message) {
        Log.w("ErrorLog", message);
    }
}
