package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class EdgeToEdgeImpl extends EdgeToEdgeBase {
    @Override
    public void applyWindowStyle(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        // Content is laid out behind the system bars.
        WindowDecorCompat.setDecorFitsSystemWindows(window, false);
        // The status bar color follows the dark flag, while the navigation bar always takes
        // darkColor.
        window.setStatusBarColor(statusBarIsDark ? statusBarStyle.darkColor : statusBarStyle.lightColor);
        window.setNavigationBarColor(navigationBarStyle.darkColor);
        ViewInsetsHelper softwareKeyboardController = new ViewInsetsHelper(view);
        // Light status bar icons are requested only when the status bar is not dark.
        int sdkInt = Build.VERSION.SDK_INT;
        // Pick the insets controller matching the platform version.
        (sdkInt >= 35 ? new InsetsControllerApi35(window, softwareKeyboardController, 1)
                : sdkInt >= 30 ? new InsetsControllerCompat(window, softwareKeyboardController, 1)
                : sdkInt >= 26 ? new InsetsControllerApi26(window, softwareKeyboardController, 0)
                : new InsetsControllerCompat(window, softwareKeyboardController, 0)).setLightStatusBars(!statusBarIsDark);
    }
}
