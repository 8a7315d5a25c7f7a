/*
 * Stand-in for a merged class of the bundled UI runtime: the effect composables. A launched
 * effect runs its suspend block in the composition's main-thread scope from the pass that
 * remembers it, and is cancelled when its keys change or its group leaves. A disposable effect
 * runs when remembered and is disposed likewise; a side effect runs after each pass. launch is
 * the coroutine library's launch with its default arguments (a null context or start, mask 3).
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class Coroutines {
    /** The camera library's name of a surface target. */
    public static String describeTarget(int target) {
        return target == 1 ? "PREVIEW" : target == 2 ? "VIDEO_CAPTURE" : target == 4 ? "IMAGE_CAPTURE" : "UNKNOWN(" + target + ")";
    }

    private Coroutines() {
    }

    /** The channel library's receive, as the continuation ContinuationImpl re-runs it. */
    public static Object receive(kotlinx.coroutines.channels.Channel channel, kotlin.coroutines.Continuation continuation) {
        return channel.receive(continuation);
    }

    /** The coroutine library's exception annotation: adds what describe says as a suppressed note. */
    public static void annotateException(Throwable exception, Function0 describe) {
        exception.addSuppressed(new RuntimeException(String.valueOf(describe.invoke())));
    }

    public static Job launch(CoroutineScope scope, kotlin.coroutines.CoroutineContext context, CoroutineStart start,
            Function2 block, int defaults) {
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE,
                start != null ? start : CoroutineStart.DEFAULT, block);
    }

    /**
     * The app's match screen, merged into this class: the camera preview, while the overlay is on
     * one box per detection and per crop rect (in frame pixels, as drawMatchContent mapped them),
     * the score with the rally and flip flags, the frame metrics, and the lens, zoom, overlay and
     * menu buttons. The zoom button asks for the next level, back to the lowest after the bound
     * camera's highest.
     */
    public static void matchScreen(java.util.List items, CropOverlay crop, Long latencyMs, Long timestampMs, Long elapsedMs,
            Long uploadMs, int frameIndex, int zoom, boolean loading, ScaleType scale, int left, int right, boolean hasRallyEvent,
            boolean flipped, boolean overlayOn, Function1 onOverlayToggle, Function1 onZoomChange, LensFacing lens,
            java.util.List lenses, Function0 onLensButton, Function0 onMenuButton, Modifier modifier, ComposableLambda preview,
            Composer composer, int changed, int changed1, int defaults) {
        composer.startReplaceGroup(-1110307722);
        composer.emitNode(BoxUtils.boxPolicy(Alignments.TOP_START, false), modifier == null ? EventFields.FILL_MAX_SIZE : modifier);
        preview.invoke(composer, 0);
        // The boxes come and go in a group of their own, so the nodes after them keep their places.
        composer.startReplaceGroup(-1110307721);
        if (overlayOn) {
            for (Object element : items) {
                OverlayItem item = (OverlayItem) element;
                screenText(composer, String.format(java.util.Locale.US, "#%d %.2f ", item.trackId, item.score)
                        + bounds(item.rect.left, item.rect.top, item.rect.right, item.rect.bottom), 11);
            }
            for (Object element : crop == null ? java.util.Collections.emptyList() : crop.rects) {
                RectData rect = (RectData) element;
                screenText(composer, "\u88c1\u526a " + bounds(rect.left, rect.top, rect.right, rect.bottom), 11);
            }
        }
        composer.end(false);
        composer.emitNode(LayoutPolicies.column(LayoutCompose.TOP, Alignments.COLUMN_START, composer, 0),
                Paddings.padding(ModifierCompanion.INSTANCE, 12.0F, 8.0F));
        screenText(composer, left + " : " + right, 28);
        screenText(composer, (hasRallyEvent ? "\u6709\u56de\u5408" : "\u65e0\u56de\u5408") + " \u00b7 "
                + (flipped ? "\u5df2\u6362\u8fb9" : "\u672a\u6362\u8fb9"), 12);
        String metrics = "\u5e27 " + (frameIndex < 0 ? "\u2014" : String.valueOf(frameIndex))
                + " \u00b7 \u65f6\u95f4 " + (timestampMs == null ? "\u2014" : String.valueOf(timestampMs))
                + " \u00b7 \u7528\u65f6 " + (elapsedMs == null ? "\u2014" : elapsedMs + "ms") + " \u00b7 \u5ef6\u8fdf "
                + (latencyMs == null ? "\u2014" : latencyMs + "ms") + " \u00b7 \u4e0a\u4f20 "
                + (uploadMs == null ? "\u2014" : uploadMs + "ms") + " \u00b7 " + zoom + "x"
                + (overlayOn ? " \u00b7 \u68c0\u6d4b\u6846 " + items.size() : "") + (loading ? " \u00b7 \u52a0\u8f7d\u4e2d" : "");
        screenText(composer, metrics, 12);
        screenButton(composer, lens.name(), onLensButton);
        android.util.Range<Float> range = CameraControl.ZOOM_RANGE;
        int nextZoom = zoom + 1 > range.getUpper() ? (int) Math.ceil(range.getLower()) : zoom + 1;
        screenButton(composer, "\u53d8\u7126", () -> onZoomChange.invoke(nextZoom));
        screenButton(composer, "\u68c0\u6d4b\u6846", () -> onOverlayToggle.invoke(!overlayOn));
        screenButton(composer, "\u83dc\u5355", onMenuButton);
        composer.end(true);
        composer.end(true);
        composer.end(false);
    }

    private static String bounds(float left, float top, float right, float bottom) {
        return String.format(java.util.Locale.US, "(%.0f, %.0f)-(%.0f, %.0f)", left, top, right, bottom);
    }

    private static void screenText(Composer composer, String text, int size) {
        TextComposables.text(text, null, ColorValues.WHITE, UnitUtils.sp(size), null, null, 0L, null, 0L, 0, false, 0, 0, null,
                composer, 0, 0, 0);
    }

    /** A clickable box around its label, so LayoutNode.click(label) reaches onClick. */
    private static void screenButton(Composer composer, String label, Function0 onClick) {
        composer.emitNode(BoxUtils.boxPolicy(Alignments.CENTER, false), ComposeHelpers.clickable(
                Paddings.padding(ModifierCompanion.INSTANCE, 12.0F, 6.0F), onClick));
        screenText(composer, label, 14);
        composer.end(true);
    }

    public static void launchedEffect(Composer composer, Function2 block, Object key) {
        remember(composer, composer.changed(key), new LaunchedEffect(composer.composition.scope, block));
    }

    public static void launchedEffect(Object key1, Object key2, Function2 block, Composer composer) {
        boolean changed = composer.changed(key1) | composer.changed(key2);
        remember(composer, changed, new LaunchedEffect(composer.composition.scope, block));
    }

    public static void disposableEffect(Object key, Function1 effect, Composer composer) {
        remember(composer, composer.changed(key), new DisposableEffect(effect));
    }

    public static void disposableEffect(Object key1, Object key2, Function1 effect, Composer composer) {
        boolean changed = composer.changed(key1) | composer.changed(key2);
        remember(composer, changed, new DisposableEffect(effect));
    }

    public static void sideEffect(Function0 effect, Composer composer) {
        composer.composition.sideEffect(effect);
    }

    /** The UI runtime's refresh of a text node's cached draw: nodes here are not drawn. */
    public static void refreshNode(StateBase node) {
    }

    private static void remember(Composer composer, boolean keysChanged, RememberObserver effect) {
        Object stored = composer.rememberedValue();
        if (keysChanged || stored == EmptySentinel.EMPTY) {
            composer.updateRememberedValue(effect);
        }
    }

    private static final class LaunchedEffect implements RememberObserver {
        private final CoroutineScope scope;
        private final Function2 block;
        private Job job;

        LaunchedEffect(CoroutineScope scope, Function2 block) {
            this.scope = scope;
            this.block = block;
        }

        @Override
        public void onRemembered() {
            job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        }

        @Override
        public void onForgotten() {
            if (job != null) {
                job.cancel(null);
                job = null;
            }
        }

        @Override
        public void onAbandoned() {
        }
    }

    static final class DisposableEffect implements RememberObserver {
        private final Function1 effect;
        private DisposableEffectResult result;

        DisposableEffect(Function1 effect) {
            this.effect = effect;
        }

        @Override
        public void onRemembered() {
            result = (DisposableEffectResult) effect.invoke(null);
        }

        @Override
        public void onForgotten() {
            if (result != null) {
                result.dispose();
                result = null;
            }
        }

        @Override
        public void onAbandoned() {
        }
    }
}
