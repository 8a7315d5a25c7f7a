/*
 * Stand-in for the bundled UI runtime's system colour reader.
 */
package unnamed;

import android.content.Context;

public final class SystemColors {
    private SystemColors() {
    }

    public static long colorOf(Context context, int colorRes) {
        return TypefaceCompatImpl.color(context.getColor(colorRes) & 0xffffffffL);
    }

    public static DynamicTones tonalPalette(Context context) {
        return new DynamicTones(context);
    }
}
