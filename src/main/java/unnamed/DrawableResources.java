/*
 * Loads a drawable for a resource id by delegating to the AppCompat ResourceManagerInternal
 * singleton with the caller's context. DEFAULT_MODE is a constant zero.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;

import java.util.WeakHashMap;

public abstract class DrawableResources {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        new ThreadLocal<>();
        new WeakHashMap<>(0);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ResourceManagerInternal.get().getDrawable(context, id);
    }
}
