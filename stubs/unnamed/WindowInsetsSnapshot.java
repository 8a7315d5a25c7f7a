/*
 * Stand-in for the core library's window insets: the platform insets it wraps (none when it is a
 * copy of nothing), read per type through impl as insets and as bounding rectangles, with and
 * without the bars' visibility counted.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.WindowInsets;

import java.util.Collections;
import java.util.List;

public final class WindowInsetsSnapshot {
    public final Impl impl;

    public WindowInsetsSnapshot(WindowInsetsSnapshot other) {
        this.impl = other == null ? new Impl(null) : other.impl;
    }

    public static final class Impl {
        public final WindowInsets platformInsets;

        public Impl(WindowInsets platformInsets) {
            this.platformInsets = platformInsets;
        }

        public InsetsValue getInsets(int typeMask) {
            boolean none = platformInsets == null || Build.VERSION.SDK_INT < 30;
            return InsetsValue.from(none ? Insets.NONE : platformInsets.getInsets(typeMask));
        }

        public List<Rect> getBoundingRects(int typeMask) {
            boolean none = platformInsets == null || Build.VERSION.SDK_INT < 35;
            return none ? Collections.emptyList() : platformInsets.getBoundingRects(typeMask);
        }

        public List<Rect> getBoundingRectsIgnoringVisibility(int typeMask) {
            boolean none = platformInsets == null || Build.VERSION.SDK_INT < 35;
            return none ? Collections.emptyList() : platformInsets.getBoundingRectsIgnoringVisibility(typeMask);
        }
    }
}
