/* Stand-in for the appcompat library's shared resource manager: drawables come from the context's own resources. */
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ResourceManagerInternal {
    private static final ResourceManagerInternal instance = new ResourceManagerInternal();

    public static ResourceManagerInternal get() {
        return instance;
    }

    public Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
