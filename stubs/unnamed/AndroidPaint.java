/* Stand-in for the bundled UI runtime's paint, which wraps an Android Paint (internalPaint): setColor sets its colour, setStyle its style. */
package unnamed;

import android.graphics.Paint;

public final class AndroidPaint {
    public final Object internalPaint = new Paint();

    public void setColor(long color) {
        ((Paint) internalPaint).setColor((int) (color >>> 32));
    }

    public void setStyle(int style) {
        ((Paint) internalPaint).setStyle(style == 1 ? Paint.Style.STROKE : Paint.Style.FILL);
    }
}
