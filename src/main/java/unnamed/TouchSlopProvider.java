/*
 * Supplies touch slop from a ViewConfiguration as its scaled slop in pixels, widened from int to
 * float.
 */
package unnamed;

import android.view.ViewConfiguration;

public final class TouchSlopProvider implements TouchSlopSource {
    public final ViewConfiguration viewConfig;

    public TouchSlopProvider(ViewConfiguration viewConfig) {
        this.viewConfig = viewConfig;
    }

    @Override
    public float getTouchSlop() {
        return this.viewConfig.getScaledTouchSlop();
    }
}
