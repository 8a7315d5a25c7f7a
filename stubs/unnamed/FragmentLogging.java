/* Stand-in for the fragment library's logging switch: whether the FragmentManager tag logs at a level. */
package unnamed;

import android.util.Log;

public final class FragmentLogging {
    private FragmentLogging() {
    }

    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
