/* Stand-in for the core library's API 26 insets controller; the base class does the work. */
package unnamed;

import android.view.Window;

public final class InsetsControllerApi26 extends InsetsControllerCompat {
    public InsetsControllerApi26(Window window, ViewInsetsHelper helper, int kind) {
        super(window, helper, kind);
    }
}
