/*
 * Stand-in for the activity library's edge-to-edge entry point: lays the activity's content
 * behind transparent system bars through the bundled EdgeToEdgeImpl, with dark-mode icons.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Window;

public final class EdgeToEdge {
    private EdgeToEdge() {
    }

    public static void enable(Activity activity) {
        boolean dark = (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        Window window = activity.getWindow();
        new EdgeToEdgeImpl().applyWindowStyle(new BarStyle(Color.TRANSPARENT, Color.TRANSPARENT),
                new BarStyle(0xE6FFFFFF, 0x801B1B1B), window, window.getDecorView(), dark, dark);
    }
}
