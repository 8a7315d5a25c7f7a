package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * The page that covers the shell's WebView after a failed load: a title, the page that failed and a
 * retry button, which reads "正在重试…" and does nothing while a retry is loading.
 */
public final class NetworkErrorScreen {
    private NetworkErrorScreen() {
    }

    public static void render(String errorUrl, boolean loading, Function0 onRetry, Modifier modifier, Composer composer, int changed) {
        Modifier frame = (modifier == null ? ModifierCompanion.INSTANCE : modifier).then(EventFields.FILL_MAX_SIZE);
        Function3 content = (scope, c, flags) -> {
            Composer inner = (Composer) c;
            TextComposables.text("网络不太给力", null, 0L, UnitUtils.sp(18), null, null, 0L, null, 0L, 0, true, Integer.MAX_VALUE, 1,
                    null, inner, 0, 0, 0);
            TextComposables.text(errorUrl, null, 0L, UnitUtils.sp(12), null, null, 0L, null, 0L, 0, true, Integer.MAX_VALUE, 1,
                    null, inner, 0, 0, 0);
            Modifier button = loading ? ModifierCompanion.INSTANCE : ComposeHelpers.clickable(ModifierCompanion.INSTANCE, onRetry);
            TextComposables.text(loading ? "正在重试…" : "重试", button, 0L, UnitUtils.sp(16), null, null, 0L, null, 0L, 0, true,
                    Integer.MAX_VALUE, 1, null, inner, 0, 0, 0);
            return Unit.INSTANCE;
        };
        Updater.box(frame, Alignments.CENTER, new ComposableLambda(-1401, true, content), composer, 0);
    }
}
