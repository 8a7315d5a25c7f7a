/* Stand-in for the bundled UI runtime's paint, which wraps an Android Paint (b): c sets its colour, e its style. */
package unnamed;

import android.graphics.Paint;

public final class x9 {
    public final Object b = new Paint();

    public void c(long color) {
        ((Paint) b).setColor((int) (color >>> 32));
    }

    public void e(int style) {
        ((Paint) b).setStyle(style == 1 ? Paint.Style.STROKE : Paint.Style.FILL);
    }
}
