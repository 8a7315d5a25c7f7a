/* Stand-in for the core library's soft-keyboard helper of an insets controller: the view it serves. */
package unnamed;

import android.view.View;

public final class ViewInsetsHelper {
    public final View view;

    public ViewInsetsHelper(View view) {
        this.view = view;
    }
}
