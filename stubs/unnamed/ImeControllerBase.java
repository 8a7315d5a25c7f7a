/*
 * Stand-in for the core library's soft-keyboard controller as it works below API 30: the input
 * method manager shows and hides the keyboard for the view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ImeControllerBase {
    public final View view;

    public ImeControllerBase(int kind, View view) {
        this.view = view;
    }

    public void showIme() {
        if (view != null) {
            view.requestFocus();
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
        }
    }

    public void hideIme() {
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
