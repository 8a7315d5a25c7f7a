/* Stand-in for the core library's window compat: whether content fits inside the system bars. */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Below API 30 it clears or sets the decor's stable, hide-navigation and fullscreen layout flags.
 */
public final class WindowDecorCompat {
    private WindowDecorCompat() {
    }

    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(fits);
        } else {
            View decor = window.getDecorView();
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decor.setSystemUiVisibility(fits ? decor.getSystemUiVisibility() & ~flags : decor.getSystemUiVisibility() | flags);
        }
    }
}
