/* Stand-in for the core library's API 35 insets controller; the base class does the work. */
package unnamed;

import android.view.Window;

public final class InsetsControllerApi35 extends InsetsControllerCompat {
    public InsetsControllerApi35(Window window, ViewInsetsHelper helper, int kind) {
        super(window, helper, kind);
    }
}
