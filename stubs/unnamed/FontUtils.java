/* Stand-in for the UI runtime's typeface helper: a weight's Typeface style. */
package unnamed;

import android.graphics.Typeface;

public final class FontUtils {
    private FontUtils() {
    }

    /** Bold from weight 600 up; italic is 1. */
    public static int toTypefaceStyle(FontStyle style, int italic) {
        boolean bold = style.weight >= 600;
        if (italic == 1) {
            return bold ? Typeface.BOLD_ITALIC : Typeface.ITALIC;
        }
        return bold ? Typeface.BOLD : Typeface.NORMAL;
    }
}
