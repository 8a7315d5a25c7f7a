/*
 * Collects per-type insets in a ten-slot array, one slot for each type bit from 1 to 512. It also
 * copies the source's bounding rectangles for each type at construction. Callers record values
 * with setInsets, and applyInsetTypes then forwards them to setter hooks that subclasses implement
 * or override.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;

/**
 * 按类型位保存 insets，并缓存每种类型的矩形列表。
 */
public abstract class InsetsCache {

    /**
     * Both arrays have one slot per type bit from 1 to 512 and are filled by cacheRects.
     */
    public final Rect[][] boundingRects = new Rect[10][];
    public final Rect[][] boundingRectsIgnoringVisibility = new Rect[10][];
    public final WindowInsetsSnapshot insetsSource;
    /**
     * Null until setInsets first runs; applyInsetTypes does nothing while it is null.
     */
    public InsetsValue[] insets;

    public InsetsCache() {
        // The no-argument form builds a snapshot from null and caches that snapshot's rectangles.
        this(new WindowInsetsSnapshot((WindowInsetsSnapshot) null));
    }

    public InsetsCache(WindowInsetsSnapshot insetsSource) {
        this.insetsSource = insetsSource;
        // Rectangles are copied here once, and the arrays are not refreshed from the source
        // afterwards.
        cacheRects(insetsSource);
    }

    public abstract WindowInsetsSnapshot build();

    public final void applyInsetTypes() {
        InsetsValue[] insets = this.insets;
        if (insets != null) {
            InsetsValue statusBars = insets[0];
            InsetsValue navigationBars = insets[1];

            // 未设置的类型 1 和 2 取自来源
            WindowInsetsSnapshot source = this.insetsSource;
            InsetsValue navigationOrDefault = navigationBars == null ? source.impl.getInsets(2) : navigationBars;
            // The two values, whether set or taken from the source, are merged with
            // InsetsValue.combine before being passed on.
            setSystemWindowInsets(InsetsValue.combine(statusBars == null ? source.impl.getInsets(1) : statusBars, navigationOrDefault));

            // The gesture and tappable hooks are called only for slots that hold a value, and
            // their base versions do nothing.
            InsetsValue systemGestures = this.insets[CookieParser.indexOf(16)];
            if (systemGestures != null) {
                setSystemGestureInsets(systemGestures);
            }

            InsetsValue mandatorySystemGestures = this.insets[CookieParser.indexOf(32)];
            if (mandatorySystemGestures != null) {
                setMandatorySystemGestureInsets(mandatorySystemGestures);
            }

            InsetsValue tappableElement = this.insets[CookieParser.indexOf(64)];
            if (tappableElement != null) {
                setTappableElementInsets(tappableElement);
            }
        }
    }

    public abstract void setStableInsets(InsetsValue stableInsets);

    public void cacheRects(WindowInsetsSnapshot rootSource) {
        for (int type = 1; type <= 512; type <<= 1) {
            final List rects = rootSource.impl.getBoundingRects(type);
            int index = CookieParser.indexOf(type);

            // Each list is copied into a new array of its own size, so an empty list gives an
            // empty array rather than null.
            boundingRects[index] = (Rect[]) rects.toArray(new Rect[rects.size()]);
            // Type 8 never gets these rects, so its slot in boundingRectsIgnoringVisibility stays null.
            if (type != 8) {
                final List rectsIgnoringVisibility = rootSource.impl.getBoundingRectsIgnoringVisibility(type);
                this.boundingRectsIgnoringVisibility[index] =
                        (Rect[]) rectsIgnoringVisibility.toArray(new Rect[rectsIgnoringVisibility.size()]);
            }
        }
    }

    public void setInsets(int types, InsetsValue insets) {
        if (this.insets == null) {
            this.insets = new InsetsValue[10];
        }
        // Example: types 3 (1|2) stores the same value in the slots for types 1 and 2; bits above
        // 512 are ignored.
        for (int type = 1; type <= 512; type <<= 1) {
            if ((types & type) != 0) {
                this.insets[CookieParser.indexOf(type)] = insets;
            }
        }
    }

    public abstract void setSystemWindowInsets(InsetsValue systemWindowInsets);

    /**
     * These optional hooks drop the value unless a subclass overrides them.
     */
    public void setMandatorySystemGestureInsets(InsetsValue mandatorySystemGestureInsets) {
    }

    public void setSystemGestureInsets(InsetsValue systemGestureInsets) {
    }

    public void setTappableElementInsets(InsetsValue tappableElementInsets) {
    }
}
