/*
 * Stand-in for the work library's logger: its tags carry the "WM-" prefix and fit the platform's
 * 23 characters, and messages below minLevel (INFO) are not logged.
 */
package unnamed;

import android.util.Log;

public final class TaggedLogger {
    private static final TaggedLogger instance = new TaggedLogger(Log.INFO);
    public final int minLevel;

    private TaggedLogger(int minLevel) {
        this.minLevel = minLevel;
    }

    public static TaggedLogger get() {
        return instance;
    }

    public static String tag(String name) {
        String tag = "WM-" + name;
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }
}
