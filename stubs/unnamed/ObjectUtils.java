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
    /** The coroutine library's marker of a slot in use. */
    public static final Object MARKER = new Object();

    /** The support library's state check: an IllegalStateException with message unless ok. */
    public static void checkState(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * The pending dialog's title and text: the match engine found that the login has expired, so
     * the confirm button goes back to the shell, which opens its login page.
     */
    public static final ComposableLambda DIALOG_TITLE = new ComposableLambda(-1771526314, false,
            (kotlin.jvm.functions.Function2) (composer, changed) -> dialogText((Composer) composer, "登录已失效"));
    public static final ComposableLambda DIALOG_TEXT = new ComposableLambda(1416186125, false,
            (kotlin.jvm.functions.Function2) (composer, changed) -> dialogText((Composer) composer,
                    "登录已过期，比分无法同步。请返回首页重新登录。"));

    private static Object dialogText(Composer composer, String text) {
        TextComposables.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0);
        return kotlin.Unit.INSTANCE;
    }

    private ObjectUtils() {
    }

    /** kotlinx's CoroutineScope(context): the font loader's scope over the context it built. */
    public static kotlinx.coroutines.CoroutineScope coroutineScope(ContextElement context) {
        return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context.context);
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

    /** The runtime's top app bar: one node; its title and navigation icon are not drawn here. */
    public static void composeTopBar(Function1 title, Modifier modifier, Function1 navigationIcon, Composer composer, int changed, int defaults) {
        composer.emitNode("TopBar", modifier);
        composer.end(true);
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
