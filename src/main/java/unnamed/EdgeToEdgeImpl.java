package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class EdgeToEdgeImpl extends EdgeToEdgeBase {
    @Override
    public void applyWindowStyle(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view, boolean statusBarIconsContrastEnforced, boolean navigationBarIconsContrastEnforced) {
        // Content is laid out behind the system bars.
        WindowDecorCompat.setDecorFitsSystemWindows(window, false);
        // The status bar color follows the contrast flag, while the navigation bar always takes
        // darkColor.
        window.setStatusBarColor(statusBarIconsContrastEnforced ? statusBarStyle.darkColor : statusBarStyle.lightColor);
        window.setNavigationBarColor(navigationBarStyle.darkColor);
        ViewInsetsHelper statusBarsInsetsController = new ViewInsetsHelper(view);
        // Light status bar icons are requested only when status bar contrast is not enforced.
        int sdkInt = Build.VERSION.SDK_INT;
        // Pick the insets controller matching the platform version.
        (sdkInt >= 35 ? new InsetsControllerApi35(window, statusBarsInsetsController, 1)
                : sdkInt >= 30 ? new InsetsControllerCompat(window, statusBarsInsetsController, 1)
                : sdkInt >= 26 ? new InsetsControllerApi26(window, statusBarsInsetsController, 0)
                : new InsetsControllerCompat(window, statusBarsInsetsController, 0)).setLightStatusBars(!statusBarIconsContrastEnforced);
    }
}
