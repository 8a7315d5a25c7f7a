/* Stand-in for the bundled font library's task that hands a typeface to its callback (kind 4). */
package unnamed;

import android.graphics.Typeface;

public final class CallbackRunnable implements Runnable {
    private final FontCallback callback;
    private final Typeface typeface;

    public CallbackRunnable(int kind, FontCallback callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved(typeface);
    }
}
