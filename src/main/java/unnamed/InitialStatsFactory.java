package unnamed;

import android.util.Log;

/**
 * The slot tracker's log: each message goes to the Android log at info level under the tag.
 */
public final class InitialStatsFactory {
    public final String tag;

    public InitialStatsFactory(String tag) {
        this.tag = tag;
    }

    public void invoke(String message) {
        Log.i(tag, message);
    }
}
