/*
 * Stand-in for the emoji library's font-provider lookup. No downloadable-font provider exists in
 * this build, so there is never a font configuration.
 */
package unnamed;

import android.content.Context;

public final class SupportHelpers {
    private SupportHelpers() {
    }

    public static FontEmojiConfig createFontConfig(Context context) {
        return null;
    }
}
