/*
 * Stand-in for a merged library class: the camera library's aspect-ratio strategy (a fallback
 * rule as an int) and the work library's logger (current().debug writes to the Android log).
 */
package unnamed;

import android.util.Log;

public final class LevelPolicy {
    private static final LevelPolicy CURRENT = new LevelPolicy(Log.DEBUG);

    public final int rule;

    public LevelPolicy(int rule) {
        this.rule = rule;
    }

    public static LevelPolicy current() {
        return CURRENT;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
