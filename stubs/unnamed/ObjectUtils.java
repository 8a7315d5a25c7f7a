/*
 * Stand-in for a merged class of the bundled UI runtime: modifier materialising and the
 * composable that hosts an Android view. The hosted view is made once by the factory from the
 * Context, added to the Activity's content over the host view, and released when its group
 * leaves. The class also holds two of the app's log helpers, truncate and optString.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    /** text cut to at most max characters. */
    public static String truncate(int max, String text) {
        return text.length() <= max ? text : text.substring(0, max);
    }

    /** The string content of key in map, or null when it is missing, JSON null or not a primitive. */
    public static String optString(JsonObject map, String key) {
        JsonElement value = map.get(key);
        if (!(value instanceof JsonPrimitive) || value instanceof JsonNull) {
            return null;
        }
        return ((JsonPrimitive) value).getContent();
    }

    /** Modifiers here hold no composed parts, so they come back as they are. */
    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return modifier;
    }

    public static void androidView(Function1 factory, Modifier modifier, Function1 update, Composer composer, int changed, int defaults) {
        androidView(factory, modifier, null, update, composer, changed, defaults);
    }

    public static void androidView(Function1 factory, Modifier modifier, Function1 onRelease, Function1 update, Composer composer, int changed,
            int defaults) {
        Context context = (Context) composer.consume(LocalValues.context);
        Object stored = composer.rememberedValue();
        if (stored == EmptySentinel.EMPTY) {
            stored = new HostedView(composer.composition, (View) factory.invoke(context));
            composer.updateRememberedValue(stored);
        }
        HostedView hosted = (HostedView) stored;
        hosted.onRelease = onRelease;
        LayoutNode node = composer.emitNode("AndroidView", modifier);
        node.view = hosted.view;
        if (update != null) {
            update.invoke(hosted.view);
        }
        composer.end(true);
    }

    static final class HostedView implements RememberObserver {
        final Composition composition;
        final View view;
        Function1 onRelease;

        HostedView(Composition composition, View view) {
            this.composition = composition;
            this.view = view;
        }

        @Override
        public void onRemembered() {
            if (composition.hostView != null) {
                composition.hostView.addView(view);
            }
        }

        @Override
        public void onForgotten() {
            if (composition.hostView != null) {
                composition.hostView.removeView(view);
            }
            if (onRelease != null) {
                onRelease.invoke(view);
            }
        }

        @Override
        public void onAbandoned() {
        }
    }
}
