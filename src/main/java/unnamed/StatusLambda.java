/*
 * Implements a three-argument callback whose behavior is chosen by the integer kind fixed at
 * construction, with captured holding the one object that behavior works on. invoke switches on
 * kind. Kinds 2 and 5 draw status rows into a Composer: a flip-sensor debug panel and a tabbed
 * performance panel. Kind 3 records a flip report into a MatchSession and mirrors a board flip
 * into its UI state flow. The other kinds build an OwnedTask, forward a Throwable, release an
 * OwnedLock or dispose a handle. Argument meanings and the cast applied to captured depend on
 * kind, so a kind paired with the wrong captured type fails with ClassCastException only when
 * invoked.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StatusLambda implements Function3 {
    /**
     * Selects the invoke branch; 0 to 5 have dedicated cases and any other value treats captured
     * as a DisposableHandle.
     */
    public final int kind;
    public final Object captured;

    public StatusLambda(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    /**
     * Fixes kind to 4, so invoking this instance releases the given lock.
     */
    public StatusLambda(OwnedLock captured, LockRequest request) {
        this.kind = 4;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (kind) {
            case 0: {
                // Kind 0 builds an OwnedTask from third, the captured owner and the scope in first. second
                // is not read.
                return new OwnedTask(third, (TaskOwner) captured, (TaskScope) first, 1);
            }
            case 1:
                // Kind 1 reads only first, which the cast requires to be a Throwable or null, and
                // hands it to the captured callback.
                Throwable error = (Throwable) first;
                ((CallbackLambda) captured).invoke(error);
                return Unit.INSTANCE;
            case 2: {
                Composer composer = (Composer) second;
                // Kinds 2 and 5 take the composer in second and its change flags as an Integer in third.
                // first is not read.
                if (!composer.shouldExecute(1 & ((Integer) third).intValue(), (((Integer) third).intValue() & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    FlipDebugInfo info = (FlipDebugInfo) captured;
                    String localText;
                    if (!info.local.hasSensor) {
                        localText = "无旋转矢量传感器";
                    } else {
                        // A null or NaN angle shows as a dash; otherwise it gets one decimal under
                        // Locale.US so the separator stays a dot, e.g. 12.34 becomes 12.3°.
                        String angleText = info.local.angle != null && !Double.isNaN(info.local.angle.doubleValue())
                                ? String.format(Locale.US, "%.1f°", Arrays.copyOf(new Object[]{info.local.angle}, 1))
                                : "—";
                        localText = angleText + " " + (info.local.absolute ? "绝对" : "相对") + " · 读 " + AppState.formatAge(info.local.readElapsed);
                    }
                    // The local row is flagged when there is no sensor, no read age yet, or
                    // readElapsed is above 2000.
                    AppState.statusRow("本端", localText, !info.local.hasSensor || info.local.readElapsed == null || info.local.readElapsed > 2000L, composer, 6, 0);
                    AppState.statusRow("镜头", info.local.frontLens ? "前置（光轴 +z）" : "后置（光轴 −z）", false, composer, 6, 4);
                    String peerText;
                    if (info.peerElapsed == null) {
                        peerText = "未收到任何姿态";
                    } else {
                        String axisText = info.peerAxis != null && !Double.isNaN(info.peerAxis.doubleValue())
                                ? String.format(Locale.US, "%.1f°", Arrays.copyOf(new Object[]{info.peerAxis}, 1))
                                : "—";
                        peerText = (info.peerDevice == null ? "?" : info.peerDevice) + " · flip=" + (info.peerFlip == null ? "—" : info.peerFlip) + " · axis=" + axisText + " · " + AppState.formatAge(info.peerElapsed) + "前";
                    }
                    // The peer row is flagged when no pose has arrived or peerElapsed is above
                    // 60000, a much looser limit than the local one.
                    AppState.statusRow("对端", peerText, info.peerElapsed == null || info.peerElapsed > 60000L, composer, 6, 0);
                    AppState.statusRow("结果", "左屏 = " + (info.flipped ? "B" : "A") + " 队 · " + info.result, false, composer, 6, 4);
                    AppState.statusRow("上报", info.local.reportCount + " 次 · 上次 " + AppState.formatAge(info.local.lastReportElapsed) + "前", false, composer, 6, 4);
                    // Only the first 12 characters of the node id are shown; shorter ids pass
                    // through whole.
                    AppState.statusRow("节点", StringsKt.take(info.node, 12), false, composer, 6, 4);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                MatchSession session = (MatchSession) captured;
                String source = (String) first;
                // Every call records the report with the wall-clock time, whatever its source;
                // first must be non-null because equals is called on it next, while second and
                // third may be null.
                session.lastFlipReport = new FlipReport(source, (Boolean) second, (Double) third, System.currentTimeMillis());
                // Only a non-null flip from the board source can touch the UI state, and only when
                // it differs from the current flipped value, so repeated reports neither log nor
                // write.
                if (source.equals("board") && second != null) {
                    Boolean flip = (Boolean) second;
                    if (!flip.equals(((MatchUiState) session._uiState.getValue()).flipped)) {
                        Log.i("MatchSession", "比分左右跟随看分板：flip=" + flip + "（左屏 = " + (flip.booleanValue() ? "B" : "A") + " 队）");
                        // Retry until the flip flag is swapped in atomically
                        MutableStateFlow state = session._uiState;
                        Object value;
                        // Each attempt rereads the state and copies it with the new flip, so a
                        // concurrent change to other fields between read and write causes a retry
                        // instead of being overwritten.
                        while (!state.compareAndSet(value = state.getValue(), MatchUiState.copy((MatchUiState) value, 0, 0, false, flip, 7))) {
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                // The owner is cleared through OWNER before unlock runs, so the lock no longer
                // names an owner once it is released.
                OwnedLock.OWNER.set((OwnedLock) captured, null);
                ((OwnedLock) captured).unlock(null);
                return Unit.INSTANCE;
            }
            case 5: {
                State source = (MutableState) captured;
                Composer composer = (Composer) second;
                if (!composer.shouldExecute(1 & ((Integer) third).intValue(), (((Integer) third).intValue() & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    FrameTiming timing = ((PerfStats) source.getValue()).timing;
                    // Frequency warns only strictly inside 0.1 to 13.5, so 12 warns while 0, NaN
                    // and 20 do not.
                    boolean badFreq = ((PerfStats) source.getValue()).fps > 0.1 && ((PerfStats) source.getValue()).fps < 13.5;
                    boolean badLoss = ((PerfStats) source.getValue()).gapRatio() > 0.01;
                    boolean badIntervalSlow = ((PerfStats) source.getValue()).frameIntervalMs > 66.666667;
                    // The period warns when the interval passes 90000 µs or the wait is longer
                    // than pre, post and run combined, e.g. a wait of 40000 against 10000 + 10000
                    // + 15000.
                    boolean badPeriod = timing.intervalUs > 90000 || timing.waitUs > timing.preUs + timing.postUs + timing.runUs;
                    boolean badGc = ((PerfStats) source.getValue()).gcPauseShare > 0.3;
                    // Thermal uses >=, so a share of exactly 0.65 already warns.
                    boolean badThermal = ((PerfStats) source.getValue()).thermalDropShare >= 0.65;
                    boolean badQueue = ((PerfStats) source.getValue()).queueFull > 0 || ((PerfStats) source.getValue()).discarded > 0;
                    // Any connection text other than the connected label counts as a network
                    // problem.
                    boolean badNet = !((PerfStats) source.getValue()).connection.equals("已连接");
                    // Remembered index of the selected stats tab
                    Object tabSlot = composer.rememberedValue();
                    EmptySentinel empty = EmptySentinel.EMPTY;
                    if (tabSlot == empty) {
                        // The first composition stores a cell starting at tab 0; later passes
                        // reuse it, so the selection survives recomposition.
                        tabSlot = new IntCell(0);
                        composer.updateRememberedValue(tabSlot);
                    }
                    IntCell selectedTab = (IntCell) tabSlot;
                    int selected = selectedTab.get();
                    // One warning per tab: index 0 combines frequency, loss, period and thermal,
                    // index 1 combines GC, queue and network; badIntervalSlow only marks the
                    // timing row.
                    boolean[] warnings = new boolean[]{badFreq || badLoss || badPeriod || badThermal, badGc || badQueue || badNet};
                    // The callback is created once and bound to selectedTab, so tabRow receives the
                    // same instance on every pass.
                    Object onSelect = composer.rememberedValue();
                    if (onSelect == empty) {
                        onSelect = new CallbackLambda(22, selectedTab);
                        composer.updateRememberedValue(onSelect);
                    }
                    AppState.tabRow(StatsTabs.titles, selected, warnings, (Function1) onSelect, composer, 3072);
                    // Each tab renders inside its own replace group with a distinct key; an index
                    // other than 0 or 1 gets an empty group.
                    switch (selectedTab.get()) {
                        case 0:
                            composer.startReplaceGroup(-71789194);
                            double fps = ((PerfStats) source.getValue()).fps;
                            // NaN or negative fps, and a negative frame id, show as a dash.
                            String fpsText = !Double.isNaN(fps) && fps >= 0.0 ? String.format(Locale.US, "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(fps)}, 1)) : "—";
                            Object idText = ((PerfStats) source.getValue()).frameId >= 0 ? Long.valueOf(((PerfStats) source.getValue()).frameId) : "—";
                            AppState.statusRow("帧率", fpsText + "fps · 帧 " + idText, badFreq, composer, 6, 0);
                            String load = Formats.percent(((PerfStats) source.getValue()).loadShed);
                            long drop = ((PerfStats) source.getValue()).droppedFrames;
                            String loss = Formats.percent(((PerfStats) source.getValue()).gapRatio());
                            AppState.statusRow("丢帧", TextJoin.finish(new StringBuilder("降载 ").append(load).append("(丢 ").append(drop), ") · 缺口 ", loss), badLoss, composer, 6, 0);
                            Long inferMs = ((PerfStats) source.getValue()).inferenceMs;
                            // An absent or non-positive inference time shows as a dash rather than
                            // a millisecond value.
                            String infer = (inferMs == null || inferMs.longValue() <= 0) ? "—" : inferMs + "ms";
                            // Adding 500 before dividing by 1000 rounds microseconds to the
                            // nearest millisecond, e.g. 1499 gives 1 and 1500 gives 2.
                            long roundingUs = 500;
                            String cpu = "推理 " + infer + " · CPU 预" + (timing.preUs + roundingUs) / 1000 + " 后" + (timing.postUs + roundingUs) / 1000;
                            AppState.statusRow("耗时", cpu, badIntervalSlow, composer, 6, 0);
                            AppState.statusRow("周期", "间隔 " + (timing.intervalUs + roundingUs) / 1000 + " 等 " + (timing.waitUs + roundingUs) / 1000 + " ms", badPeriod, composer, 6, 0);
                            // An empty thermal mode shows the off label; otherwise the drop share
                            // is appended as a rounded percent only when above zero, e.g. 0.42
                            // appends 42%.
                            AppState.statusRow("热控", ((PerfStats) source.getValue()).thermalMode.length() == 0 ? "关闭" : ((PerfStats) source.getValue()).thermalMode + (((PerfStats) source.getValue()).thermalDropShare > 0.0 ? TextJoin.wrap(MathKt.roundToInt(((PerfStats) source.getValue()).thermalDropShare * 100.0), " · 丢 ", "%") : ""), badThermal, composer, 6, 0);
                            AppState.statusRow("连接", ((PerfStats) source.getValue()).connection + " · 发 " + ((PerfStats) source.getValue()).sentFrames + "帧 满 " + ((PerfStats) source.getValue()).queueFull + " 弃 " + ((PerfStats) source.getValue()).discarded, badNet || badQueue, composer, 6, 0);
                            composer.end(false);
                            break;
                        case 1:
                            composer.startReplaceGroup(-70263219);
                            // A negative pause share means the pause is unknown, so only the
                            // thread share is shown with a dash for the pause, e.g. a thread share
                            // of 0.256 shows 26%.
                            AppState.statusRow("GC", ((PerfStats) source.getValue()).gcPauseShare < 0.0
                                    ? TextJoin.wrap(MathKt.roundToInt(((PerfStats) source.getValue()).gcThreadShare * 100.0), "线程 ", "% · 停顿 —")
                                    : PairText.join(MathKt.roundToInt(((PerfStats) source.getValue()).gcThreadShare * 100.0), MathKt.roundToInt(((PerfStats) source.getValue()).gcPauseShare * 100.0), "线程 ", "% · 停顿 ", "%"), badGc, composer, 6, 0);
                            AppState.statusRow("", TextJoin.wrap(MathKt.roundToInt(((PerfStats) source.getValue()).allocRate), "分配 ", "MB/s"), false, composer, 6, 4);
                            AppState.statusRow("网络", "发 " + ((PerfStats) source.getValue()).sentFrames + "帧/" + ((PerfStats) source.getValue()).sentBatches + "批 · 满 " + ((PerfStats) source.getValue()).queueFull + " 弃 " + ((PerfStats) source.getValue()).discarded, badQueue, composer, 6, 0);
                            AppState.statusRow("上行", "均 " + Formats.bytes(((PerfStats) source.getValue()).uploadRate) + "/s · 共 " + Formats.bytes(((PerfStats) source.getValue()).uploadTotal), false, composer, 6, 4);
                            AppState.statusRow("缺口", Formats.percent(((PerfStats) source.getValue()).gapRatio()), ((PerfStats) source.getValue()).gapRatio() > 0.01, composer, 6, 0);
                            composer.end(false);
                            break;
                        default:
                            composer.startReplaceGroup(-77099122);
                            composer.end(false);
                            break;
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                ((DisposableHandle) captured).dispose();
                return Unit.INSTANCE;
            }
        }
    }
}
