/*
 * Shows and hides the soft keyboard for rootView through the view's window insets controller, and
 * uses the base class when there is no view or no controller. Showing always ends with the base
 * showIme. Hiding with a controller may first go through the input method manager, then hides
 * through the controller and skips the base hideIme.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeVisibilityController extends ImeControllerBase {
    public View rootView;

    @Override
    public void showIme() {
        View view = this.rootView;
        if (view != null && Build.VERSION.SDK_INT < 33) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).isActive();
        }
        WindowInsetsController insetsController = null;
        if (view != null) {
            insetsController = view.getWindowInsetsController();
        }
        if (insetsController != null) {
            insetsController.show(WindowInsets.Type.ime());
        }
        // The base show runs even after the controller has shown the IME, unlike hideIme, which
        // returns before its base call.
        super.showIme();
    }

    @Override
    public void hideIme() {
        View view = this.rootView;
        WindowInsetsController insetsController = null;
        if (view != null) {
            insetsController = view.getWindowInsetsController();
        }
        if (insetsController != null) {
            AtomicBoolean isImeInsetsControllable = new AtomicBoolean(false);
            // The listener gets the flag, and the flag is read right after registration, before
            // the listener is removed again.
            InsetsChangedListener listener = new InsetsChangedListener(isImeInsetsControllable);
            insetsController.addOnControllableInsetsChangedListener(listener);
            // While the flag is still false, the keyboard is also hidden by window token through
            // the input method manager, before the controller hide below.
            if (!isImeInsetsControllable.get() && view != null) {
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            insetsController.removeOnControllableInsetsChangedListener(listener);
            insetsController.hide(WindowInsets.Type.ime());
            return;
        }
        // Reached only when there is no view or no controller.
        super.hideIme();
    }

    public ImeVisibilityController(int type, View view) {
        super(type, view);
    }
}
