/*
 * Stand-in for the core library's window insets controller: light or dark status bar icons and
 * hiding or showing the system bars, through the platform insets controller from API 30 and the
 * system UI flags below it.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class InsetsControllerCompat {
    public final Window window;
    public final ViewInsetsHelper helper;

    public InsetsControllerCompat(Window window, ViewInsetsHelper helper, int kind) {
        this.window = window;
        this.helper = helper;
    }

    public void setLightStatusBars(boolean light) {
        if (Build.VERSION.SDK_INT >= 30) {
            int flag = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
            window.getInsetsController().setSystemBarsAppearance(light ? flag : 0, flag);
        } else {
            View decor = window.getDecorView();
            int flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(light ? decor.getSystemUiVisibility() | flag : decor.getSystemUiVisibility() & ~flag);
        }
    }
    /** Hides the status and navigation bars. */
    public void hideSystemBars() {
        if (Build.VERSION.SDK_INT >= 30) {
            window.getInsetsController().hide(android.view.WindowInsets.Type.systemBars());
        } else {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /** Hidden bars come back for a while on a swipe from the edge. */
    public void showTransientBarsBySwipe() {
        if (Build.VERSION.SDK_INT >= 30) {
            window.getInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } else {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /** Shows the status and navigation bars again. */
    public void showSystemBars() {
        if (Build.VERSION.SDK_INT >= 30) {
            window.getInsetsController().show(android.view.WindowInsets.Type.systemBars());
        } else {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
        }
    }
}
