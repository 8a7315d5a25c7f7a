/*
 * Builds one label from the court id and the engine's newest frame on each pass, then passes a
 * column lambda to a rounded black surface at 0.6 alpha. That column stacks the label, the stats
 * tabs and a close box whose click runs onDismiss. The perf state is collected only inside the
 * show branch, so nothing subscribes to the stats while the panel is hidden.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The debug overlay panel in the match view's corner: the court id and the newest frame's index
 * and timings, the live stats' tabs (StatusLambda kind 5 on the engine's PerfStats, renewed each
 * second), and a close button. Nothing is drawn unless show is true.
 */
public final class OverlayPanel {
    private OverlayPanel() {
    }

    public static void draw(MatchEngine engine, String courtId, Modifier modifier, boolean show, Function0 onDismiss,
            Composer composer, int changed) {
        // Opened on every call and closed at the end in both branches, so the composer's group
        // stack stays balanced whether or not show is true.
        composer.startReplaceGroup(-1938424505);
        if (show) {
            FrameResult frame = (FrameResult) engine.frames.getValue();
            // An empty court id shows a fixed placeholder instead of the id. With no frame yet, a
            // dash stands in for the index and latency; frame 42 at 17 ms shows its index, a
            // separator and the latency followed by ms.
            String text = "\u573a\u5730 " + (courtId.length() == 0 ? "(\u9ed8\u8ba4)" : courtId)
                    + (frame == null ? "\n\u5e27 \u2014" : "\n\u5e27 " + frame.index + " \u00b7 " + frame.latencyMs + "ms");
            // Read inside the content lambda below, so each new PerfStats snapshot recomposes the
            // panel.
            State perf = FutureUtils.collectAsState(engine.liveStats.perf, composer);
            Function2 content = (c, ch) -> {
                Composer inner = (Composer) c;
                inner.emitNode(LayoutPolicies.column(LayoutCompose.TOP, Alignments.COLUMN_START, inner, 0), null);
                TextComposables.text(text, null, ColorValues.WHITE, UnitUtils.sp(11), null, FontFamily.MONOSPACE, 0L, null,
                        0L, 0, false, 0, 0, null, inner, 0, 0, 0);
                new StatusLambda(5, perf).invoke(null, inner, 0);
                Updater.box(ComposeHelpers.clickable(Paddings.padding(ModifierCompanion.INSTANCE, 8.0F, 4.0F), onDismiss),
                        Alignments.CENTER, ComposeHelpers.composableLambda(1340862181,
                                (kotlin.jvm.functions.Function3) (scope, c2, ch2) -> {
                                    TextComposables.text("\u5173\u95ed", null, ColorValues.WHITE, UnitUtils.sp(11), null,
                                            null, 0L, null, 0L, 0, false, 0, 0, null, (Composer) c2, 0, 0, 0);
                                    return kotlin.Unit.INSTANCE;
                                }, inner), inner, 0);
                // Closes the column node opened by emitNode above; without it the later siblings
                // would nest inside it.
                inner.end(true);
                return kotlin.Unit.INSTANCE;
            };
            Surfaces.surface(modifier, Shapes.rounded(8.0F), ColorValues.withAlpha(ColorValues.BLACK, 0.6F), 0L, 0.0F,
                    ComposeHelpers.composableLambda(-1447711023, content, composer), composer, 0, 0);
        }
        composer.end(false);
    }
}
