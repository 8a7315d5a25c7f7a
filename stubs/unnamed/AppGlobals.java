/*
 * Stand-in for a merged class of the bundled UI runtime; the callers take the rectangle shape
 * from it. It also holds the app's build description for crash logs.
 */
package unnamed;

import android.os.Build;

public final class AppGlobals {
    public static final ShapeType RECTANGLE = new ShapeType() {
        @Override
        public String toString() {
            return "Rectangle";
        }
    };

    /** App version, device and Android release, as crash logs start with them. */
    /** True while a match screen runs a session; startSession sets it and stopSession clears it. */
    public static volatile boolean sessionActive;
    public static final String buildInfo = "1.0.16 (" + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + ")";

    private AppGlobals() {
    }
}
