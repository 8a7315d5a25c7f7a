/*
 * Runs one live match screen per court. startSession builds a MatchEngine (frames, inference
 * client, uploader, pipeline) and a MatchSession (score layout, sync, orientation, battery) and
 * wires their callbacks back into this activity; stopSession takes both apart again. drawScreen is
 * the root of the composer tree: it arms the idle blackout, handles back presses, then draws
 * either the blackout screen or drawMatchContent, and always layers drawLoginRequest and
 * drawPendingDialog on top. Most UI state lives in MutableState fields made in the constructor, so
 * composable code, coroutines and lifecycle callbacks all read and write the same values. The
 * lifecycle methods keep the shared screen-lock controller, the foreground flag and the blackout
 * state in step.
 */
package top.evdetor.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SizeF;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.ai.edge.litert.JniHandle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.Job;
import unnamed.ActivityCallback;
import unnamed.ActivityCoroutine;
import unnamed.Alignment;
import unnamed.Alignments;
import unnamed.DialogProperties;
import unnamed.AppGlobals;
import kotlin.jvm.functions.Function1;
import kotlin.collections.ArraysKt;
import unnamed.BaseActivity;
import unnamed.BatteryReceiver;
import unnamed.BatteryReporter;
import unnamed.BlackoutState;
import unnamed.BooleanFlowHolder;
import unnamed.BoxUtils;
import unnamed.ButtonBlock;
import unnamed.CallbackLambda;
import unnamed.CameraCandidate;
import unnamed.CameraProviderHolder;
import unnamed.CameraSelector;
import unnamed.CameraView;
import unnamed.CameraXSetup;
import unnamed.ChainedFuture;
import unnamed.ChartBlock;
import unnamed.ClickAction;
import unnamed.Clipping;
import kotlin.collections.CollectionsKt;
import unnamed.ColorValues;
import unnamed.ColumnPolicy;
import unnamed.ComposableLambda;
import unnamed.ComposeHelpers;
import unnamed.ComposeNodeFactory;
import unnamed.Composer;
import unnamed.CompositionContext;
import unnamed.ConnectionState;
import unnamed.ContentHost;
import unnamed.CookieParser;
import unnamed.CornerShape;
import unnamed.Coroutines;
import unnamed.CropBox;
import unnamed.CropOverlay;
import kotlinx.coroutines.Dispatchers;
import unnamed.Detection;
import unnamed.DetectionSide;
import unnamed.DeviceIds;
import unnamed.DeviceRegistry;
import unnamed.DeviceState;
import unnamed.DirectExecutors;
import kotlinx.coroutines.CoroutineScopeKt;
import unnamed.EdgeToEdge;
import kotlin.collections.EmptyList;
import unnamed.EmptySentinel;
import unnamed.EngineCallback;
import kotlin.Result;
import unnamed.EventFields;
import unnamed.FlagSet;
import unnamed.FlipDebugInfo;
import unnamed.FontFamily;
import unnamed.FontStyle;
import unnamed.FrameResult;
import unnamed.FunctionAdapter;
import unnamed.PreviewUseCase;
import unnamed.FutureListener;
import unnamed.FutureResult;
import unnamed.FutureStep;
import unnamed.FutureUtils;
import unnamed.GateState;
import okhttp3.Call;
import unnamed.InferenceClient;
import unnamed.InferencePipeline;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.InterpreterHolder;
import unnamed.ItemFormatter;
import unnamed.LauncherCallback;
import unnamed.LayoutCompose;
import unnamed.MatchUiState;
import unnamed.LayoutPolicies;
import unnamed.LensChoice;
import unnamed.LensFacing;
import unnamed.LiveStatsTracker;
import unnamed.LogLevel;
import unnamed.LoginAction;
import unnamed.LoginRequest;
import unnamed.MatchActivityAction;
import unnamed.MatchEngine;
import unnamed.MatchSession;
import unnamed.MatchSyncClient;
import unnamed.MeasurePolicy;
import unnamed.ModelHandle;
import unnamed.ModelRuntime;
import unnamed.Modifier;
import unnamed.ModifierCompanion;
import kotlinx.coroutines.flow.MutableStateFlow;
import unnamed.NodeSlot;
import unnamed.NodeSlots;
import unnamed.ObjectUtils;
import unnamed.State;
import unnamed.OrientationReporter;
import unnamed.OverlayItem;
import unnamed.OverlayPanel;
import unnamed.PacerSettings;
import unnamed.Paddings;
import kotlinx.coroutines.SupervisorKt;
import unnamed.PermissionContract;
import unnamed.PreviewContent;
import unnamed.ProviderFactory;
import unnamed.ProviderHolder;
import unnamed.ProviderInitializer;
import unnamed.ProviderMapper;
import unnamed.RecomposeBlock;
import unnamed.RecomposeScope;
import unnamed.RectData;
import unnamed.ClientLogger;
import unnamed.WideCamera;
import unnamed.CameraTask;
import kotlinx.serialization.json.JsonObject;
import unnamed.MatchSessionData;
import unnamed.ResultCallback;
import unnamed.Results;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import unnamed.ScaleType;
import unnamed.ScreenLockController;
import unnamed.ScreenLockHolder;
import unnamed.MutableInteractionSource;
import unnamed.SessionCoroutine;
import unnamed.SessionSnapshot;
import kotlin.Unit;
import unnamed.ShapeType;
import unnamed.Shapes;
import kotlin.collections.SetsKt;
import unnamed.ShareCoroutine;
import unnamed.ShareLoginConsentCoroutine;
import unnamed.SpacerCompose;
import unnamed.StateContent;
import unnamed.MutableState;
import kotlin.text.StringsKt;
import unnamed.Surfaces;
import unnamed.SuspendBlock;
import kotlin.jvm.functions.Function2;
import unnamed.SuspendTask;
import unnamed.SyncCoroutine;
import unnamed.TaskRunnable;
import unnamed.TextComposables;
import unnamed.TextAlign;
import unnamed.ThemeLocals;
import unnamed.ShapeSet;
import unnamed.TraceNames;
import unnamed.TransformedFuture;
import unnamed.TypefaceCompatImpl;
import unnamed.UnitUtils;
import unnamed.UpdateSlot;
import unnamed.Updater;
import unnamed.UploadWorker;
import unnamed.ViewMapping;
import unnamed.MutableIntState;

public final class MatchActivity extends BaseActivity {
    /** Read by the generated lambda classes of this activity; nothing depends on its value. */
    public static int staticMarker;
    /** Read by the camera binding task; nothing depends on its value. */
    public static int initToken;
    /**
     * Null until startSession finishes and again after stopSession; drawMatchContent draws nothing
     * while it is null.
     */
    public MatchEngine engine;
    /**
     * Assigned together with engine at the very end of startSession and cleared by stopSession, so
     * the two are either both set or both null after either method returns normally.
     */
    public MatchSession session;
    /**
     * Not assigned in this class; switchLens returns early while it is null.
     */
    public CameraView cameraView;
    /**
     * When set, onDestroy shuts down its binding.
     */
    public CameraProviderHolder cameraProvider;
    /** The preview use case bound last; cleared before each rebind and when the wide lens opens. */
    public PreviewUseCase previewUseCase;
    /**
     * Set by startSession from the saved settings (debugEnabled and overlay both true); the
     * overlay panel needs this and overlayVisible to be true.
     */
    public boolean overlayEnabled;
    /**
     * Released only through releaseRenderer, which hands the release to the renderer's own
     * handler.
     */
    public WideCamera renderer;
    /**
     * Assigned in onCreate from the IDLE_BLACKOUT_MS extra. Composable code throws through
     * throwUninitializedPropertyAccessException when it is null, while lifecycle callbacks just skip it.
     */
    public BlackoutState blackoutState;
    /**
     * Hidden by switchLens whenever the camera view is made visible again.
     */
    public ImageView previewImage;
    /**
     * startSession replaces this with a fresh holder each time, so a previous session's overlay
     * flag does not carry over; drawMatchContent collects the flow of whichever holder is current.
     */
    public BooleanFlowHolder overlayFlowHolder = new BooleanFlowHolder(2);
    /**
     * Empty until the first startSession succeeds; onNewIntent compares against it to decide
     * whether the court really changed.
     */
    public String activeCourtId = "";
    /**
     * Every engine, session, consent and effect coroutine in this class is launched here.
     * stopSession cancels only the scope job's children so the scope can host the next session;
     * onDestroy cancels the scope itself.
     */
    public final CoroutineScope lifecycleScope;
    /**
     * handleBack checks this first and only dismisses it while its visible state is true.
     */
    public final GateState gateState;
    /**
     * Single worker thread; it is shut down in onDestroy after the session is stopped.
     */
    public final ExecutorService executor;
    /**
     * Starts as BACK; switchLens sets it before restarting the camera.
     */
    public CameraSelector cameraSelector;
    /**
     * Starts as BACK; drawMatchContent reads it for the lens buttons, the preview content and the
     * locked-screen chart.
     */
    public final MutableState lensState;
    /** Id of the wide-angle back camera, or null when there is none. */
    public final MutableState cameraIdState;
    /**
     * Starts at 1; drawMatchContent passes its intValue to the match screen as the zoom level.
     */
    public final MutableIntState zoomHolder;
    /**
     * Starts false and is passed to the match screen as its loading flag.
     */
    public final MutableState isLoading;
    /**
     * Starts true; the flip-debug panel shows only when this is true and the session has flipDebug
     * set.
     */
    public final MutableState flipDebugVisible;
    /**
     * Starts true; combined with overlayEnabled to decide whether OverlayPanel is shown.
     */
    public final MutableState overlayVisible;
    /**
     * Written only through setScreenLock. While true, drawMatchContent adds a dark full-screen
     * layer, the blackout timer is not armed, and onResume pushes the value to the shared
     * controller.
     */
    public final MutableState screenLocked;
    /**
     * Starts as FILL_CENTER; read by both the match screen and the preview content.
     */
    public final MutableState previewScaleType;
    /**
     * Non-null while a login approval card is on screen; respondToLoginRequest and stopSession set
     * it back to null, which removes the card.
     */
    public final MutableState loginRequest;
    /**
     * Drives drawPendingDialog: the dialog exists only while this is true; stopSession resets it
     * to false.
     */
    public final MutableState pendingDialogVisible;
    /**
     * True between onStart and onStop; drawScreen arms the blackout effect only while this is true
     * and the screen is not locked.
     */
    public final MutableState isForeground;
    /**
     * Registered in the constructor because activity-result launchers must be registered before
     * the activity reaches the started state; onCreate launches it when camera permission is
     * missing.
     */
    public final ResultCallback permissionLauncher;

    /**
     * Creates every state holder with its first value before onCreate runs, so the composer tree
     * never sees an uninitialised holder; only blackoutState and the session fields are filled in
     * later.
     */
    public MatchActivity() {
        Job rootJob = SupervisorKt.SupervisorJob(null);
        // The scope combines the job from supervisorJob with the immediate main dispatcher;
        // stopSession later looks up this job to cancel its children.
        lifecycleScope = CoroutineScopeKt.CoroutineScope(rootJob.plus(Dispatchers.getMain().getImmediate()));
        gateState = new GateState(new MatchActivityAction(this, 0));
        // Used by no other method in this class except onDestroy, which shuts it down.
        executor = Executors.newSingleThreadExecutor();
        cameraSelector = CameraSelector.BACK;
        lensState = TraceNames.mutableStateOf(LensFacing.BACK);
        cameraIdState = TraceNames.mutableStateOf(null);
        zoomHolder = new MutableIntState(1);
        Boolean no = Boolean.FALSE;
        isLoading = TraceNames.mutableStateOf(no);
        Boolean yes = Boolean.TRUE;
        flipDebugVisible = TraceNames.mutableStateOf(yes);
        overlayVisible = TraceNames.mutableStateOf(yes);
        screenLocked = TraceNames.mutableStateOf(no);
        previewScaleType = TraceNames.mutableStateOf(ScaleType.FILL_CENTER);
        loginRequest = TraceNames.mutableStateOf(null);
        pendingDialogVisible = TraceNames.mutableStateOf(no);
        isForeground = TraceNames.mutableStateOf(no);
        // The callback gets this activity, so the permission result can be routed back here.
        permissionLauncher = registerForActivityResult(new PermissionContract(1), new LauncherCallback(this));
    }

    /**
     * Draws one full-width, 42-high rounded button with its label centred in bold 14sp text;
     * primary picks between two fill colours. The changed argument holds a 3-bit slot for each
     * argument from the caller: label in 0x6, primary in 0x30, onClick in 0x180.
     */
    public final void drawDialogButton(String label, boolean primary, Function0 onClick, Composer composer, int changed) {
        composer.startRestartGroup(733535371);
        int dirty;
        // When the caller left the label slot at zero, the composer decides: 4 means the label
        // changed, 2 means it did not. For example, with changed=0 and a new label, dirty becomes
        // 4.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(primary) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onClick) ? 256 : 128;
        }
        // The body is skipped only when (dirty & 0x93) equals 146, that is 2+16+128: every
        // argument reported 'same' and bit 0 is clear. A changed argument sets 4, 32 or 256
        // instead and leaves its 'same' bit clear, so the body runs.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            Modifier background = TypefaceCompatImpl.background(
                    Clipping.clip(EventFields.height(EventFields.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), 42.0F),
                            Shapes.rounded(8.0F)),
                    TypefaceCompatImpl.color(primary ? 4293839104L : 4294046193L), AppGlobals.RECTANGLE);
            // The onClick slot reads exactly 256 when the lambda changed. Only then is a new
            // ClickAction remembered; otherwise the stored one is reused, which keeps the
            // clickable modifier stable across recompositions.
            int onClickChanged = (dirty & 0x380) == 256 ? 1 : 0;
            Object clickAction = composer.rememberedValue();
            if (onClickChanged != 0 || clickAction == EmptySentinel.EMPTY) {
                clickAction = new ClickAction(onClick, 1);
                composer.updateRememberedValue(clickAction);
            }
            Modifier clickable = ComposeHelpers.clickable(background, (Function0) clickAction);
            MeasurePolicy policy = BoxUtils.boxPolicy(Alignments.CENTER, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionContext locals = composer.currentCompositionLocalMap();
            Modifier materialized = ObjectUtils.materializeModifier(composer, clickable);
            ComposeNodeFactory factory = NodeSlots.CONSTRUCTOR;
            // A node is created on first insertion and reused on later passes; the Updater calls
            // below then push the measure policy, locals, key hash and modifier into it. The same
            // pattern repeats for every box and column in this class.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updater.set(composer, NodeSlots.SET_MEASURE_POLICY, policy);
            Updater.set(composer, NodeSlots.SET_RESOLVED_LOCALS, locals);
            Updater.setKeyHash(composer, keyHash, NodeSlots.SET_COMPOSITE_KEY_HASH);
            Updater.applyHook(composer, NodeSlots.NODE_HOOK);
            Updater.set(composer, NodeSlots.SET_MODIFIER, materialized);
            // dirty & 0xe passes on only the label's slot, so the text node can skip work when the
            // label is unchanged.
            TextComposables.text(label, null, ColorValues.BLACK, UnitUtils.sp(14), FontStyle.BOLD, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, dirty & 0xe | 0x186180, 0, 262058);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // A scope comes back only when the group read observable state; the stored ButtonBlock
        // redraws this button later with the same arguments.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ButtonBlock(this, label, primary, onClick, changed);
        }
    }

    /**
     * Shows an alert dialog only while pendingDialogVisible is true. The title and text come from
     * ObjectUtils constants, and the dismiss callback is remembered once and never rebuilt.
     */
    public final void drawPendingDialog(int changed, Composer composer) {
        composer.startRestartGroup(1006739154);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        RecomposeScope scope;
        RecomposeBlock block;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            // The early return still has to close the restart group and hand a recompose block to
            // the scope. Without that, flipping pendingDialogVisible to true later would never redraw
            // this function.
            if (!(Boolean) pendingDialogVisible.getValue()) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    block = new RecomposeBlock(this, changed, 3);
                    scope.block = block;
                    return;
                }
                return;
            }
            DialogProperties properties = new DialogProperties(4);
            // Remembered without keys, so the same dismiss instance is kept for the life of this
            // group.
            Object onDismiss = composer.rememberedValue();
            if (onDismiss == EmptySentinel.EMPTY) {
                onDismiss = new CallbackLambda(7);
                composer.updateRememberedValue(onDismiss);
            }
            CookieParser.alertDialog((Function0) onDismiss,
                    ComposeHelpers.composableLambda(1268073866, new RecomposeBlock(this, 4), composer), null,
                    ObjectUtils.DIALOG_TITLE, ObjectUtils.DIALOG_TEXT, null, 0L, 0L, 0L, 0L, properties, composer,
                    1769526, 3072, 8092);
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        block = new RecomposeBlock(this, changed, 5);
        scope.block = block;
    }

    /**
     * Draws a login approval card over a dimming scrim: a title, the request code in large
     * monospace, the device line, an optional countdown, then allow and reject buttons. Nothing is
     * drawn while loginRequest is null.
     */
    public final void drawLoginRequest(int changed, Composer composer) {
        composer.startRestartGroup(-1065872270);
        int dirty = changed | (composer.changedInstance(this) ? 4 : 2);
        RecomposeScope scope;
        RecomposeBlock block;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            LoginRequest request = (LoginRequest) loginRequest.getValue();
            if (request == null) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    block = new RecomposeBlock(this, changed, 10);
                    scope.block = block;
                    return;
                }
                return;
            }
            String requestId = request.id;
            Object onBack = composer.rememberedValue();
            EmptySentinel empty = EmptySentinel.EMPTY;
            if (onBack == empty) {
                onBack = new CallbackLambda(8);
                composer.updateRememberedValue(onBack);
            }
            SpacerCompose.backHandler(true, (Function0) onBack, composer, 48);
            // The countdown state is seeded again whenever the request id changes. Seconds are the
            // whole seconds left before deadlineMs, floored at 0, or -1 when the request has no
            // deadline. For example, a deadline 30 500 ms ahead gives 30, and one already past
            // gives 0.
            boolean idChanged = composer.changed(requestId);
            Object remaining = composer.rememberedValue();
            if (idChanged || remaining == empty) {
                long deadline = request.deadlineMs;
                int seconds;
                if (deadline > 0L) {
                    seconds = (int) ((deadline - System.currentTimeMillis()) / 1000L);
                    if (seconds < 0) {
                        seconds = 0;
                    }
                } else {
                    seconds = -1;
                }
                remaining = TraceNames.mutableStateOf(seconds);
                composer.updateRememberedValue(remaining);
            }
            State secondsLeft = (MutableState) remaining;
            // The effect block is rebuilt when the request, the countdown state or the activity
            // changes, but launchedEffect is keyed only on requestId, so a running effect restarts
            // only for a different request.
            boolean effectChanged = composer.changed(request) | composer.changed(secondsLeft)
                    | composer.changedInstance(this);
            Object countdown = composer.rememberedValue();
            if (effectChanged || countdown == empty) {
                SuspendBlock task = new SuspendBlock(request, this, secondsLeft, null, 15);
                composer.updateRememberedValue(task);
                countdown = task;
            }
            Coroutines.launchedEffect(composer, (Function2) countdown, requestId);
            Modifier fillSize = EventFields.FILL_MAX_SIZE;
            long black = ColorValues.BLACK;
            long scrim = ColorValues.withAlpha(black, 0.45F);
            ShapeType rectangle = AppGlobals.RECTANGLE;
            // The scrim is 45% black over the full screen.
            Modifier scrimModifier = TypefaceCompatImpl.background(fillSize, scrim, rectangle);
            Object sourceValue = composer.rememberedValue();
            if (sourceValue == empty) {
                sourceValue = new MutableInteractionSource();
                composer.updateRememberedValue(sourceValue);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) sourceValue;
            Object swallowClick = composer.rememberedValue();
            if (swallowClick == empty) {
                swallowClick = new CallbackLambda(9);
                composer.updateRememberedValue(swallowClick);
            }
            // The scrim consumes clicks so nothing underneath reacts while the dialog is shown.
            Modifier overlayModifier = ComposeHelpers.clickableWithSource(scrimModifier, interactionSource, null, false,
                    null, (Function0) swallowClick, 28);
            // The tree nests three nodes: the scrim box, the card box and a column. The three
            // end(true) calls near the end of this method close them in reverse order.
            MeasurePolicy centerPolicy = BoxUtils.boxPolicy(Alignments.CENTER, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionContext locals = composer.currentCompositionLocalMap();
            Modifier materialized = ObjectUtils.materializeModifier(composer, overlayModifier);
            ComposeNodeFactory factory = NodeSlots.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSlot setPolicy = NodeSlots.SET_MEASURE_POLICY;
            Updater.set(composer, setPolicy, centerPolicy);
            NodeSlot setLocals = NodeSlots.SET_RESOLVED_LOCALS;
            Updater.set(composer, setLocals, locals);
            NodeSlot setKeyHash = NodeSlots.SET_COMPOSITE_KEY_HASH;
            Updater.setKeyHash(composer, keyHash, setKeyHash);
            UpdateSlot nodeHook = NodeSlots.NODE_HOOK;
            Updater.applyHook(composer, nodeHook);
            NodeSlot setModifier = NodeSlots.SET_MODIFIER;
            Updater.set(composer, setModifier, materialized);
            ModifierCompanion base = ModifierCompanion.INSTANCE;
            // The card is capped at 360 wide, fills 92% of the width below that, has 14-radius
            // rounded corners and a white background, and is padded 20 horizontally and 18
            // vertically.
            Modifier cardModifier = Paddings.padding(TypefaceCompatImpl.background(
                    Clipping.clip(EventFields.fillMaxWidth(EventFields.widthMax(base, 360.0F), 0.92F),
                            Shapes.rounded(14.0F)),
                    ColorValues.WHITE, rectangle), 20.0F, 18.0F);
            MeasurePolicy cardPolicy = BoxUtils.boxPolicy(Alignments.TOP_START, false);
            int cardHash = Long.hashCode(composer.compoundKeyHash);
            CompositionContext cardLocals = composer.currentCompositionLocalMap();
            Modifier cardMaterialized = ObjectUtils.materializeModifier(composer, cardModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updater.set(composer, setPolicy, cardPolicy);
            Updater.set(composer, setLocals, cardLocals);
            Updater.updateKeyHash(cardHash, composer, setKeyHash, composer, nodeHook);
            Updater.set(composer, setModifier, cardMaterialized);
            Modifier columnModifier = EventFields.fillMaxWidth(base, 1.0F);
            ColumnPolicy columnPolicy = LayoutPolicies.column(LayoutCompose.TOP, Alignments.COLUMN_START, composer, 0);
            int columnHash = Long.hashCode(composer.compoundKeyHash);
            CompositionContext columnLocals = composer.currentCompositionLocalMap();
            Modifier columnMaterialized = ObjectUtils.materializeModifier(composer, columnModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updater.set(composer, setPolicy, columnPolicy);
            Updater.set(composer, setLocals, columnLocals);
            Updater.updateKeyHash(columnHash, composer, setKeyHash, composer, nodeHook);
            Updater.set(composer, setModifier, columnMaterialized);
            Modifier titleModifier = EventFields.fillMaxWidth(base, 1.0F);
            long titleSize = UnitUtils.sp(17);
            FontStyle bold = FontStyle.BOLD;
            TextComposables.text("\u6279\u51c6\u8fd9\u53f0\u8bbe\u5907\u767b\u5f55\uff1f", titleModifier, black,
                    titleSize, bold, null, 0L, new TextAlign(3), 0L, 0, false, 0, 0, null, composer, 1597878,
                    0, 261032);
            SpacerCompose.spacer(composer, EventFields.height(base, 12.0F));
            // The code uses 26sp monospace with 3sp letter spacing so each character can be
            // compared by eye.
            String code = request.code;
            Modifier codeModifier = EventFields.fillMaxWidth(base, 1.0F);
            long codeSize = UnitUtils.sp(26);
            long letterSpacing = UnitUtils.sp(3);
            TextAlign center = new TextAlign(3);
            TextComposables.text(code, codeModifier, black, codeSize, bold, FontFamily.MONOSPACE, letterSpacing, center,
                    0L, 0, false, 0, 0, null, composer, 102261168, 0, 260648);
            SpacerCompose.spacer(composer, EventFields.height(base, 10.0F));
            String deviceName = request.deviceName;
            // A blank device name is replaced by a fixed fallback label before it is joined into
            // the message.
            String message = "\u8bbe\u5907\uff1a"
                    + (StringsKt.isBlank(deviceName) ? "\u672a\u77e5\u8bbe\u5907" : deviceName)
                    + "\n\u8bf7\u786e\u8ba4\u8fd9\u4e32\u9a8c\u8bc1\u7801\u4e0e\u5bf9\u65b9\u5c4f\u5e55\u4e0a\u663e\u793a\u7684\u4e00\u81f4";
            Modifier messageModifier = EventFields.fillMaxWidth(base, 1.0F);
            long messageColor = TypefaceCompatImpl.color(4287269514L);
            long messageSize = UnitUtils.sp(12);
            long lineHeight = UnitUtils.sp(18);
            TextComposables.text(message, messageModifier, messageColor, messageSize, null, null, 0L,
                    new TextAlign(3), lineHeight, 0, false, 0, 0, null, composer, 25008, 48, 259048);
            // The countdown line appears only when the request had a deadline (secondsLeft is at
            // least 0). Positive values show the number of seconds in one colour, and zero
            // switches to a fixed text in another colour. The two replace-group keys keep the
            // slots of each branch apart.
            if (((Number) secondsLeft.getValue()).intValue() >= 0) {
                composer.startReplaceGroup(-1411405764);
                SpacerCompose.spacer(composer, EventFields.height(base, 10.0F));
                TextComposables.text(((Number) secondsLeft.getValue()).intValue() > 0
                        ? ((Number) secondsLeft.getValue()).intValue() + " \u79d2\u540e\u81ea\u52a8\u62d2\u7edd"
                        : "\u5df2\u8fc7\u671f", EventFields.fillMaxWidth(base, 1.0F),
                        TypefaceCompatImpl.color(((Number) secondsLeft.getValue()).intValue() > 0 ? 4290087680L
                                : 4290787627L),
                        UnitUtils.sp(12), bold, null, 0L, new TextAlign(3), 0L, 0, false, 0, 0, null,
                        composer, 1597488, 0, 261032);
            } else {
                composer.startReplaceGroup(-1437094162);
            }
            // Closes whichever replace group was opened above, even when that group is empty.
            composer.end(false);
            SpacerCompose.spacer(composer, EventFields.height(base, 16.0F));
            boolean allowChanged = composer.changedInstance(this) | composer.changed(request);
            Object onAllow = composer.rememberedValue();
            if (allowChanged || onAllow == empty) {
                // Allow uses LoginAction mode 0 and reject uses mode 1. Both are rebuilt when the
                // request changes, so each captures the request the card is showing.
                onAllow = new LoginAction(this, request, 0);
                composer.updateRememberedValue(onAllow);
            }
            Function0 allowAction = (Function0) onAllow;
            // 0x36 fills the label and primary slots of drawDialogButton with non-zero values, so
            // it does not compare those constant arguments; the onClick slot stays zero and is
            // compared by instance. The shift moves this method's own slot (bits 1–3) into bits
            // 10–12.
            int buttonChanged = dirty << 9 & 0x1c00 | 0x36;
            drawDialogButton("\u5141\u8bb8\u767b\u5f55", true, allowAction, composer, buttonChanged);
            SpacerCompose.spacer(composer, EventFields.height(base, 8.0F));
            boolean rejectChanged = composer.changedInstance(this) | composer.changed(request);
            Object onReject = composer.rememberedValue();
            if (rejectChanged || onReject == empty) {
                onReject = new LoginAction(this, request, 1);
                composer.updateRememberedValue(onReject);
            }
            drawDialogButton("\u62d2\u7edd", false, (Function0) onReject, composer, buttonChanged);
            composer.end(true);
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        block = new RecomposeBlock(this, changed, 11);
        scope.block = block;
    }

    /**
     * Draws the live match view. It needs both engine and session, and collects four flows:
     * frames, the score layout, the connection state and the overlay flag. The newest frame's
     * detections become overlay items and its crop box becomes a CropOverlay, both remembered per
     * frame. Then it draws the disconnected banner, the match screen, the flip-debug and overlay
     * panels, and the locked layer.
     */
    public final void drawMatchContent(int changed, Composer composer) {
        EmptyList emptyList = EmptyList.INSTANCE;
        EmptySentinel empty = EmptySentinel.EMPTY;
        composer.startRestartGroup(576558238);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            MatchEngine currentEngine = this.engine;
            // The early returns still register a recompose block, so the content appears once
            // startSession has assigned both fields.
            if (currentEngine == null) {
                RecomposeScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.block = new RecomposeBlock(this, changed, 6);
                    return;
                }
                return;
            }
            MatchSession currentSession = this.session;
            if (currentSession == null) {
                RecomposeScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.block = new RecomposeBlock(this, changed, 8);
                    return;
                }
                return;
            }
            Object zoomValue = composer.rememberedValue();
            // The activity's own final holders are remembered once only to give the composer
            // stable references; their values still come from the shared fields, which lifecycle
            // code also writes.
            if (zoomValue == empty) {
                zoomValue = zoomHolder;
                composer.updateRememberedValue(zoomValue);
            }
            MutableIntState zoom = (MutableIntState) zoomValue;
            Object loadingValue = composer.rememberedValue();
            if (loadingValue == empty) {
                loadingValue = isLoading;
                composer.updateRememberedValue(loadingValue);
            }
            State loading = (MutableState) loadingValue;
            Object lockedValue = composer.rememberedValue();
            if (lockedValue == empty) {
                lockedValue = screenLocked;
                composer.updateRememberedValue(lockedValue);
            }
            State locked = (MutableState) lockedValue;
            Object scaleValue = composer.rememberedValue();
            if (scaleValue == empty) {
                scaleValue = previewScaleType;
                composer.updateRememberedValue(scaleValue);
            }
            State scaleType = (MutableState) scaleValue;
            MutableState lens = this.lensState;
            Object flipVisibleValue = composer.rememberedValue();
            if (flipVisibleValue == empty) {
                flipVisibleValue = flipDebugVisible;
                composer.updateRememberedValue(flipVisibleValue);
            }
            MutableState flipVisible = (MutableState) flipVisibleValue;
            Object overlayValue = composer.rememberedValue();
            if (overlayValue == empty) {
                overlayValue = overlayVisible;
                composer.updateRememberedValue(overlayValue);
            }
            State overlay = (MutableState) overlayValue;
            // collectAsState subscribes for as long as this group stays in the tree. The overlay
            // flag reads the holder that is current now, so a new session's holder is picked up on
            // the next recomposition.
            State frames = FutureUtils.collectAsState(currentEngine.frames, composer);
            State uiState = FutureUtils.collectAsState(currentSession.uiState, composer);
            State connection = FutureUtils.collectAsState(currentEngine.inference.getConnectionState(), composer);
            State overlayFlag = FutureUtils.collectAsState(this.overlayFlowHolder.flow,
                    composer);
            // Items are rebuilt only when the frame object changes; otherwise the remembered list
            // is reused.
            boolean itemsChanged = composer.changed(frames.getValue());
            Object itemsValue = composer.rememberedValue();
            if (itemsChanged || itemsValue == empty) {
                FrameResult frame = (FrameResult) frames.getValue();
                if (frame != null) {
                    int width = frame.width;
                    int height = frame.height;
                    ViewMapping mapping;
                    // The model sees a 3:1 strip; map its coordinates back onto the frame.
                    if (width > 0 && height > 0) {
                        float frameWidth = width;
                        float frameHeight = height;
                        // Worked case: a 1920×1080 frame gives floor(1080·3)=3240, so the strip is
                        // 3240×1080, the scale is 1080/32=33.75, offsetX=(1920−3240)/2=−660 and
                        // offsetY=0. A model x of 0 lands at −660 and 96 at 2580. A 4000×1000
                        // frame instead keeps width 4000 and centres the strip vertically.
                        float stripWidth = Math.max(frameWidth, (float) Math.floor(frameHeight * 3.0F));
                        float stripHeight = stripWidth / 3.0F;
                        mapping = new ViewMapping(width, height, stripHeight / 32.0F, (frameWidth - stripWidth) / 2.0F,
                                (frameHeight - stripHeight) / 2.0F);
                    } else {
                        mapping = null;
                    }
                    // A frame with zero or negative size yields an empty list; a null frame yields
                    // null here, which is turned into the empty list below.
                    if (mapping == null) {
                        itemsValue = emptyList;
                    } else {
                        ArrayList detections = frame.detections;
                        int capacity = CollectionsKt.collectionSizeOrDefault(detections, 10);
                        ArrayList items = new ArrayList<>(capacity);
                        itemsValue = items;
                        int size = detections.size();
                        int index = 0;
                        while (index < size) {
                            Object element = detections.get(index);
                            index++;
                            Detection detection = (Detection) element;
                            float[] values = detection.values;
                            // The box is the last four values of detection.values, read as left,
                            // top, right and bottom, and each edge is mapped with the same scale
                            // and offsets.
                            float[] box = ArraysKt.copyOfRange(values, values.length - 4, values.length);
                            float boxLeft = box[0];
                            float boxTop = box[1];
                            float scale = mapping.scale;
                            float left = boxLeft * scale + mapping.offsetX;
                            float top = scale * boxTop + mapping.offsetY;
                            float boxRight = box[2];
                            float boxBottom = box[3];
                            float right = boxRight * scale + mapping.offsetX;
                            float bottom = boxBottom * scale + mapping.offsetY;
                            RectF rect = new RectF(left, top, right, bottom);
                            float score = detection.score;
                            int kind;
                            // A FRONT side becomes kind 9 and any other side becomes kind 10.
                            if (detection.side == DetectionSide.FRONT) {
                                kind = 9;
                            } else {
                                kind = 10;
                            }
                            float[] keypoints = detection.keypoints;
                            // Only the first 9 keypoint floats are kept; shorter arrays pass
                            // through unchanged.
                            if (keypoints.length > 9) {
                                keypoints = ArraysKt.copyOfRange(keypoints, 0, 9);
                            }
                            int trackId = detection.trackId;
                            int classId = detection.classId;
                            boolean highlighted = detection.highlighted;
                            // The item's centre is the midpoint of the mapped rectangle, not of
                            // the raw box.
                            items.add(new OverlayItem(rect, score, kind, keypoints, trackId, classId,
                                    (left + right) * 0.5F, (top + bottom) * 0.5F, highlighted));
                        }
                    }
                } else {
                    itemsValue = null;
                }
                if (itemsValue == null) {
                    itemsValue = emptyList;
                }
                composer.updateRememberedValue(itemsValue);
            }
            List items = (List) itemsValue;
            boolean cropChanged = composer.changed(frames.getValue());
            Object cropValue = composer.rememberedValue();
            if (cropChanged || cropValue == empty) {
                FrameResult frame = (FrameResult) frames.getValue();
                if (frame != null) {
                    CropBox crop = frame.cropBox;
                    int width = frame.width;
                    int height = frame.height;
                    ViewMapping mapping;
                    // This is the same strip mapping used for the items, computed again so the
                    // crop overlay depends only on its own frame key.
                    if (width > 0 && height > 0) {
                        float frameWidth = width;
                        float frameHeight = height;
                        float stripWidth = Math.max(frameWidth, (float) Math.floor(frameHeight * 3.0F));
                        float stripHeight = stripWidth / 3.0F;
                        mapping = new ViewMapping(width, height, stripHeight / 32.0F, (frameWidth - stripWidth) / 2.0F,
                                (frameHeight - stripHeight) / 2.0F);
                    } else {
                        mapping = null;
                    }
                    if (mapping != null) {
                        int mappedHeight = mapping.height;
                        int mappedWidth = mapping.width;
                        float[] box = crop.box;
                        float boxLeft = box[0];
                        float scale = mapping.scale;
                        float offsetX = mapping.offsetX;
                        float left = boxLeft * scale + offsetX;
                        float scaledTop = box[1] * scale;
                        float offsetY = mapping.offsetY;
                        float top = scaledTop + offsetY;
                        float right = box[2] * scale + offsetX;
                        float bottom = scale * box[3] + offsetY;
                        float maxX = mappedWidth;
                        // Each mapped edge is clamped into the frame. The overlay is kept only if
                        // the clamped box still has positive width and height; otherwise cropValue
                        // is null and no crop overlay is drawn.
                        float clampedLeft = RangesKt.coerceIn(left, 0.0F, maxX);
                        float maxY = mappedHeight;
                        float clampedTop = RangesKt.coerceIn(top, 0.0F, maxY);
                        float clampedRight = RangesKt.coerceIn(right, 0.0F, maxX);
                        float clampedBottom = RangesKt.coerceIn(bottom, 0.0F, maxY);
                        if (!(clampedRight <= clampedLeft) && !(clampedBottom <= clampedTop)) {
                            float cropLeft = box[0];
                            float cropRight = box[2];
                            float cropTop = box[1];
                            float cropBottom = box[3];
                            // Second set of coordinates is in the model's 384x128 input space.
                            List rects = CollectionsKt.listOf(new RectData(clampedLeft, clampedTop, clampedRight,
                                    clampedBottom,
                                    384.0F / (cropRight - cropLeft) * ((left - offsetX) / scale - cropLeft),
                                    128.0F / (cropBottom - cropTop) * ((top - offsetY) / scale - cropTop),
                                    384.0F / (cropRight - cropLeft) * ((right - offsetX) / scale - cropLeft),
                                    128.0F / (cropBottom - cropTop)
                                            * ((bottom - offsetY) / scale - cropTop)));
                            cropValue = new CropOverlay(mappedWidth, mappedHeight, scale, offsetX,
                                    offsetY, rects);
                        } else {
                            cropValue = null;
                        }
                    } else {
                        cropValue = null;
                    }
                } else {
                    cropValue = null;
                }
                composer.updateRememberedValue(cropValue);
            }
            CropOverlay cropOverlay = (CropOverlay) cropValue;
            Object flipValue = composer.rememberedValue();
            if (flipValue == empty) {
                // Holds the latest flip-debug info. It is remembered without keys and filled by
                // the effect below.
                flipValue = TraceNames.mutableStateOf(null);
                composer.updateRememberedValue(flipValue);
            }
            MutableState flipInfo = (MutableState) flipValue;
            FrameResult latest = (FrameResult) frames.getValue();
            Integer frameIndex = latest != null ? Integer.valueOf(latest.index) : null;
            Boolean flipVisibleFlag = (Boolean) flipVisible.getValue();
            // The effect object is rebuilt only for a new session instance, but launchedEffect
            // restarts it whenever the frame index or flipVisible changes.
            boolean sessionChanged = composer.changedInstance(currentSession);
            Object flipEffect = composer.rememberedValue();
            if (sessionChanged || flipEffect == empty) {
                flipEffect = new ShareCoroutine(currentSession, flipVisible, flipInfo, null);
                composer.updateRememberedValue(flipEffect);
            }
            Coroutines.launchedEffect(frameIndex, flipVisibleFlag, (Function2) flipEffect, composer);
            // Any connection state other than CONNECTED draws a 70%-alpha banner whose content is
            // rendered from the connection value; the else branch opens an empty group so the slot
            // layout stays stable.
            if (connection.getValue() != ConnectionState.CONNECTED) {
                composer.startReplaceGroup(673772447);
                Modifier bannerSize = EventFields.FILL_MAX_SIZE;
                MeasurePolicy bannerPolicy = BoxUtils.boxPolicy(Alignments.BANNER, false);
                int bannerHash = Long.hashCode(composer.compoundKeyHash);
                CompositionContext bannerLocals = composer.currentCompositionLocalMap();
                Modifier bannerMaterialized = ObjectUtils.materializeModifier(composer, bannerSize);
                ComposeNodeFactory bannerFactory = NodeSlots.CONSTRUCTOR;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(bannerFactory);
                } else {
                    composer.useNode();
                }
                Updater.set(composer, NodeSlots.SET_MEASURE_POLICY, bannerPolicy);
                Updater.set(composer, NodeSlots.SET_RESOLVED_LOCALS, bannerLocals);
                Updater.setKeyHash(composer, bannerHash, NodeSlots.SET_COMPOSITE_KEY_HASH);
                Updater.applyHook(composer, NodeSlots.NODE_HOOK);
                Updater.set(composer, NodeSlots.SET_MODIFIER, bannerMaterialized);
                long bannerColor = ColorValues.withAlpha(ColorValues.BANNER, 0.7F);
                CornerShape bannerShape = ((ShapeSet) composer.consume(ThemeLocals.SHAPES)).medium;
                ComposableLambda bannerContent = ComposeHelpers.composableLambda(-894381030,
                        new StateContent(5, connection), composer);
                Surfaces.surface(null, bannerShape, bannerColor, 0L, 0.0F, bannerContent, composer, 12583296, 121);
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(642950852);
                composer.end(false);
            }
            ModifierCompanion base = ModifierCompanion.INSTANCE;
            Modifier fillSize = EventFields.FILL_MAX_SIZE;
            Alignment topStart = Alignments.TOP_START;
            MeasurePolicy mainPolicy = BoxUtils.boxPolicy(topStart, false);
            int mainHash = Long.hashCode(composer.compoundKeyHash);
            CompositionContext mainLocals = composer.currentCompositionLocalMap();
            Modifier mainMaterialized = ObjectUtils.materializeModifier(composer, fillSize);
            ComposeNodeFactory factory = NodeSlots.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updater.set(composer, NodeSlots.SET_MEASURE_POLICY, mainPolicy);
            Updater.set(composer, NodeSlots.SET_RESOLVED_LOCALS, mainLocals);
            Updater.setKeyHash(composer, mainHash, NodeSlots.SET_COMPOSITE_KEY_HASH);
            Updater.applyHook(composer, NodeSlots.NODE_HOOK);
            Updater.set(composer, NodeSlots.SET_MODIFIER, mainMaterialized);
            Alignments boxScope = Alignments.BOX_SCOPE;
            // Each timing metric is null when no frame has arrived yet, and the frame index falls
            // back to −1.
            FrameResult latencyFrame = (FrameResult) frames.getValue();
            Long latencyMs;
            if (latencyFrame != null) {
                latencyMs = latencyFrame.latencyMs;
            } else {
                latencyMs = null;
            }
            FrameResult timestampFrame = (FrameResult) frames.getValue();
            Long timestampMs;
            if (timestampFrame != null) {
                timestampMs = timestampFrame.timestampMs;
            } else {
                timestampMs = null;
            }
            FrameResult elapsedFrame = (FrameResult) frames.getValue();
            Long elapsedMs = elapsedFrame != null ? Long.valueOf(elapsedFrame.elapsedMs) : null;
            FrameResult uploadFrame = (FrameResult) frames.getValue();
            Long uploadMs;
            if (uploadFrame != null) {
                uploadMs = uploadFrame.uploadMs;
            } else {
                uploadMs = null;
            }
            FrameResult indexFrame = (FrameResult) frames.getValue();
            int frameIndexValue = indexFrame != null ? indexFrame.index : -1;
            int zoomLevel = zoom.intValue();
            boolean loadingNow = (Boolean) loading.getValue();
            ScaleType scale = (ScaleType) scaleType.getValue();
            int leftScore = ((MatchUiState) uiState.getValue()).left;
            int rightScore = ((MatchUiState) uiState.getValue()).right;
            boolean hasRallyEvent = ((MatchUiState) uiState.getValue()).hasRallyEvent;
            boolean flipped = ((MatchUiState) uiState.getValue()).flipped;
            boolean overlayOn = (Boolean) overlayFlag.getValue();
            boolean overlayToggleChanged = composer.changedInstance(this);
            Object overlayToggleValue = composer.rememberedValue();
            if (overlayToggleChanged || overlayToggleValue == empty) {
                overlayToggleValue = new ActivityCallback(this, 2);
                composer.updateRememberedValue(overlayToggleValue);
            }
            Function1 onOverlayToggle = (Function1) overlayToggleValue;
            boolean zoomChangeChanged = composer.changedInstance(this);
            Object zoomChangeValue = composer.rememberedValue();
            if (zoomChangeChanged || zoomChangeValue == empty) {
                zoomChangeValue = new ActivityCallback(this, 3);
                composer.updateRememberedValue(zoomChangeValue);
            }
            Function1 onZoomChange = (Function1) zoomChangeValue;
            LensFacing facing = (LensFacing) lens.getValue();
            List lenses;
            // The lens list offers the wide option only when onCreate found a wide-angle back
            // camera.
            if (cameraIdState.getValue() != null) {
                lenses = LensFacing.WITH_WIDE;
            } else {
                lenses = LensFacing.WITHOUT_WIDE;
            }
            boolean lensButtonChanged = composer.changedInstance(this);
            Object lensButtonValue = composer.rememberedValue();
            if (lensButtonChanged || lensButtonValue == empty) {
                lensButtonValue = new MatchActivityAction(this, 3);
                composer.updateRememberedValue(lensButtonValue);
            }
            Function0 onLensButton = (Function0) lensButtonValue;
            boolean menuButtonChanged = composer.changedInstance(this);
            Object menuButtonValue = composer.rememberedValue();
            if (menuButtonChanged || menuButtonValue == empty) {
                menuButtonValue = new MatchActivityAction(this, 4);
                composer.updateRememberedValue(menuButtonValue);
            }
            // matchScreen receives every metric, the score, rally and flip flags from the UI state, and
            // the toggle, zoom, lens and menu callbacks. The preview composable gets the lens and
            // scale-type states, so switching either redraws the preview.
            Coroutines.matchScreen(items, cropOverlay, latencyMs, timestampMs, elapsedMs, uploadMs, frameIndexValue,
                    zoomLevel, loadingNow, scale, leftScore, rightScore, hasRallyEvent, flipped, overlayOn,
                    onOverlayToggle, onZoomChange, facing, lenses, onLensButton, (Function0) menuButtonValue, null,
                    ComposeHelpers.composableLambda(-1740300075, new PreviewContent(this, lens, scaleType, 2), composer),
                    composer, 0, 0, 4195328);
            FlipDebugInfo flipDebugInfo = (FlipDebugInfo) flipInfo.getValue();
            // The flip-debug panel needs both the session's flipDebug flag and flipDebugVisible.
            boolean showFlipDebug = currentSession.flipDebug && (Boolean) flipVisible.getValue();
            Modifier flipModifier = boxScope.align(base, topStart);
            boolean flipDismissChanged = composer.changedInstance(this);
            Object flipDismissValue = composer.rememberedValue();
            if (flipDismissChanged || flipDismissValue == empty) {
                flipDismissValue = new MatchActivityAction(this, 5);
                composer.updateRememberedValue(flipDismissValue);
            }
            TypefaceCompatImpl.flipDebugPanel(flipDebugInfo, flipModifier, showFlipDebug, (Function0) flipDismissValue,
                    composer, 0);
            String courtId = currentSession.courtId;
            // The overlay panel needs both the settings flag overlayEnabled and the overlayVisible
            // state.
            boolean showOverlay = overlayEnabled && (Boolean) overlay.getValue();
            Modifier overlayModifier = boxScope.align(base, Alignments.OVERLAY_CORNER);
            boolean overlayDismissChanged = composer.changedInstance(this);
            Object overlayDismissValue = composer.rememberedValue();
            if (overlayDismissChanged || overlayDismissValue == empty) {
                overlayDismissValue = new MatchActivityAction(this, 6);
                composer.updateRememberedValue(overlayDismissValue);
            }
            OverlayPanel.draw(currentEngine, courtId, overlayModifier, showOverlay, (Function0) overlayDismissValue,
                    composer, 0);
            // Closes the main box. The lock effect and the locked layer are emitted after it, so
            // the locked layer is drawn above the whole match view.
            composer.end(true);
            Boolean lockedFlag = (Boolean) locked.getValue();
            boolean lockEffectChanged = composer.changedInstance(this);
            Object lockEffect = composer.rememberedValue();
            if (lockEffectChanged || lockEffect == empty) {
                // Keyed on the lock flag, so the effect restarts every time the screen is locked
                // or unlocked.
                lockEffect = new ActivityCoroutine(this, locked, null, 7);
                composer.updateRememberedValue(lockEffect);
            }
            Coroutines.launchedEffect(composer, (Function2) lockEffect, lockedFlag);
            // While locked, an 80% black full-screen box shows ChartBlock with the same items,
            // crop overlay and lens state as the live view.
            if ((Boolean) locked.getValue()) {
                composer.startReplaceGroup(678620785);
                Updater.box(TypefaceCompatImpl.background(fillSize, ColorValues.withAlpha(ColorValues.BLACK, 0.8F),
                        AppGlobals.RECTANGLE), null,
                        ComposeHelpers.composableLambda(-688019002, new ChartBlock(this, items, cropOverlay, lens),
                                composer),
                        composer, 3078);
            } else {
                composer.startReplaceGroup(642950852);
            }
            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new RecomposeBlock(this, changed, 7);
        }
    }

    /**
     * Root of the composer tree, set as content in onCreate. The blackout effect is armed only
     * while the activity is in the foreground and the screen is not locked. Either the blackout
     * screen or the match content is drawn, and both dialogs are always drawn after it.
     */
    public final void drawScreen(int changed, Composer composer) {
        composer.startRestartGroup(25934833);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            Object lockedValue = composer.rememberedValue();
            EmptySentinel empty = EmptySentinel.EMPTY;
            if (lockedValue == empty) {
                lockedValue = screenLocked;
                composer.updateRememberedValue(lockedValue);
            }
            State locked = (MutableState) lockedValue;
            BlackoutState blackout = this.blackoutState;
            // blackoutState is assigned in onCreate before setContent, so these checks only fail
            // if content is drawn before onCreate has run.
            if (blackout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("blackoutState");
                throw null;
            }
            EventFields.blackoutEffect(blackout, (Boolean) isForeground.getValue() && !(Boolean) locked.getValue(),
                    composer, 0);
            BlackoutState blackoutCheck = this.blackoutState;
            if (blackoutCheck == null) {
                Intrinsics.throwUninitializedPropertyAccessException("blackoutState");
                throw null;
            }
            boolean blackedOut = blackoutCheck.isBlackedOut();
            boolean lockedNow = (Boolean) locked.getValue();
            // dirty & 0xe forwards this function's slot for the activity, so each child can skip
            // redrawing when the activity instance is unchanged.
            int thisChanged = dirty & 0xe;
            EventFields.blackoutLayer(this, blackedOut, lockedNow, composer, thisChanged);
            boolean backChanged = composer.changedInstance(this);
            Object onBack = composer.rememberedValue();
            if (backChanged || onBack == empty) {
                onBack = new MatchActivityAction(this, 1);
                composer.updateRememberedValue(onBack);
            }
            // Routes the back gesture to MatchActivityAction mode 1.
            SpacerCompose.backHandler(true, (Function0) onBack, composer, 0);
            Modifier fillSize = EventFields.FILL_MAX_SIZE;
            MeasurePolicy policy = BoxUtils.boxPolicy(Alignments.TOP_START, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionContext locals = composer.currentCompositionLocalMap();
            Modifier materialized = ObjectUtils.materializeModifier(composer, fillSize);
            ComposeNodeFactory factory = NodeSlots.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updater.set(composer, NodeSlots.SET_MEASURE_POLICY, policy);
            Updater.set(composer, NodeSlots.SET_RESOLVED_LOCALS, locals);
            Updater.setKeyHash(composer, keyHash, NodeSlots.SET_COMPOSITE_KEY_HASH);
            Updater.applyHook(composer, NodeSlots.NODE_HOOK);
            Updater.set(composer, NodeSlots.SET_MODIFIER, materialized);
            BlackoutState current = this.blackoutState;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("blackoutState");
                throw null;
            }
            // The two replace-group keys keep the blackout branch and the match branch from
            // sharing slots when the blackout toggles.
            if (current.isBlackedOut()) {
                composer.startReplaceGroup(-1325440522);
                boolean wakeChanged = composer.changedInstance(this);
                Object onWake = composer.rememberedValue();
                if (wakeChanged || onWake == empty) {
                    onWake = new MatchActivityAction(this, 2);
                    composer.updateRememberedValue(onWake);
                }
                CookieParser.blackoutScreen((Function0) onWake, null, null, composer, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1325351428);
                drawMatchContent(thisChanged, composer);
                composer.end(false);
            }
            // Drawn after both branches, so an approval card or a pending dialog stays visible
            // even over the blackout screen.
            drawLoginRequest(thisChanged, composer);
            drawPendingDialog(thisChanged, composer);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new RecomposeBlock(this, changed, 2);
        }
    }

    /** Obtains the shared camera provider and binds the camera to the given view once it is ready. */
    public final void startCamera(Context context, CameraView view) {
        ProviderHolder holder = CameraProviderHolder.SHARED.provider;
        FutureResult future;
        // The provider lock makes sure only one init chain is ever created. The device state is
        // looked up by device id, which is 0 below API 34, and created on first use.
        synchronized (holder.lock) {
            int deviceId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? DeviceIds.deviceIdOf(context) : 0;
            LinkedHashMap registry = DeviceRegistry.MAP;
            DeviceState state;
            synchronized (registry) {
                Integer key = deviceId;
                Object existing = registry.get(key);
                if (existing == null) {
                    existing = new DeviceState();
                    registry.put(key, existing);
                }
                state = (DeviceState) existing;
            }
            holder.cameraState = state;
            future = holder.initFuture;
            // An existing init future is reused. Otherwise the configuration is turned into a
            // provider and then initialised, all on direct executors, and a cleanup step is
            // attached as a listener. Callers get the wrapper from nonCancellationPropagating
            // instead of the chain itself.
            if (future == null) {
                CameraXSetup setup = new CameraXSetup(context, null);
                FutureResult config = holder.configFuture;
                // The configuration future is wrapped only when it is not already a ChainedFuture.
                ChainedFuture configChain = config instanceof ChainedFuture ? (ChainedFuture) config
                        : new ChainedFuture(config);
                ProviderFactory providerFactory = new ProviderFactory(16, setup);
                TransformedFuture configured = FutureUtils.transform(configChain,
                        new FunctionAdapter(5, providerFactory), DirectExecutors.instance());
                ProviderInitializer initializer = new ProviderInitializer(holder, setup, context, 4);
                FunctionAdapter initFunction = new FunctionAdapter(6, initializer);
                DirectExecutors initExecutor = DirectExecutors.instance();
                ChainedFuture initChain = FutureUtils.transform(configured, new FutureStep(3, initFunction),
                        initExecutor);
                holder.initFuture = initChain;
                FutureStep cleanup = new FutureStep(8, holder);
                DirectExecutors listenerExecutor = DirectExecutors.instance();
                initChain.addListener(new FutureListener(0, initChain, cleanup), listenerExecutor);
                future = FutureUtils.nonCancellationPropagating(initChain);
            }
        }
        ProviderMapper mapper = new ProviderMapper(18);
        FunctionAdapter wrapper = new FunctionAdapter(8, mapper);
        DirectExecutors directExecutor = DirectExecutors.instance();
        // The provider is mapped out of the init result, and binding to the view runs on the main
        // executor once that future completes.
        ChainedFuture providerFuture = FutureUtils.transform(future, new FutureStep(3, wrapper), directExecutor);
        providerFuture.addListener(new TaskRunnable(providerFuture, this, view, 12),
                ContextCompat.getMainExecutor(context));
    }

    /**
     * Back presses are handled in priority order: an open gate dialog closes, then the screen lock
     * is released, then blackout is handled. With no blackout state, the activity finishes.
     */
    public final void handleBack() {
        GateState gate = gateState;
        if ((Boolean) gate.visible.getValue()) {
            gate.dismiss();
            return;
        }
        if ((Boolean) screenLocked.getValue()) {
            setScreenLock(false);
            return;
        }
        BlackoutState blackout = this.blackoutState;
        if (blackout != null) {
            if (!blackout.isBlackedOut()) {
                BlackoutState current = this.blackoutState;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("blackoutState");
                    throw null;
                }
                // Outside blackout, a back press finishes the activity only if the last
                // interaction was over 1000 ms ago; otherwise it just wakes. For example, with the
                // last interaction at 5000 and the clock at 5600, the gap is 600, so it wakes; at
                // 6200 it finishes.
                if (((Number) current.clock.invoke()).longValue() - current.lastInteractionMs > 1000L) {
                    finish();
                    return;
                }
            }
            BlackoutState current = this.blackoutState;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("blackoutState");
                throw null;
            }
            // Reached when the screen is blacked out, or when the last interaction was too recent
            // to exit.
            current.wake();
            return;
        }
        finish();
    }

    public final void respondToLoginRequest(LoginRequest request, boolean approved, boolean automatic) {
        // Cleared first so the card closes even when the response cannot be sent.
        loginRequest.setValue(null);
        MatchEngine current = this.engine;
        InferenceClient client;
        if (current != null) {
            client = current.inference;
        } else {
            client = null;
        }
        // With no engine, or an engine without an inference client, the decision is only logged
        // locally and remotely and then dropped.
        if (client == null) {
            Log.w("MatchActivity",
                    "\u5171\u4eab\u767b\u5f55\uff1a\u5f15\u64ce\u5df2\u505c\u6b62\uff0c\u65e0\u6cd5\u53d1\u9001\u6388\u6743\u7ed3\u679c");
            ClientLogger.instance.log(LogLevel.WARN, "MatchActivity",
                    "\u5171\u4eab\u767b\u5f55\uff1a\u5f15\u64ce\u5df2\u505c\u6b62\uff0c\u65e0\u6cd5\u53d1\u9001\u6388\u6743\u7ed3\u679c");
            return;
        }
        ShareLoginConsentCoroutine task = new ShareLoginConsentCoroutine(approved, client, request, automatic, this,
                null);
        // Launched on lifecycleScope, so stopSession cancels it if the session ends before it
        // completes.
        Coroutines.launch(lifecycleScope, null, null, task, 3);
    }

    public final void setScreenLock(boolean locked) {
        ScreenLockController controller = ScreenLockHolder.CONTROLLER;
        // The shared controller is changed only while this activity owns it (set in onResume,
        // cleared in onPause and onDestroy). The state is always stored, so onResume can apply it
        // later.
        if (controller.activity == this) {
            controller.locked = locked;
            controller.apply();
        }
        screenLocked.setValue(locked);
    }

    public final void switchLens(LensFacing facing) {
        // Any existing renderer is released before the camera view is shown again.
        releaseRenderer();
        CameraView view = this.cameraView;
        if (view == null) {
            return;
        }
        // The camera view is shown again and the still image is hidden.
        view.setVisibility(View.VISIBLE);
        ImageView image = this.previewImage;
        if (image != null) {
            image.setVisibility(View.GONE);
        }
        CameraSelector selector;
        // Only FRONT selects the front camera; every other facing uses the back selector.
        if (facing == LensFacing.FRONT) {
            selector = CameraSelector.FRONT;
        } else {
            selector = CameraSelector.BACK;
        }
        cameraSelector = selector;
        // The camera restarts only when permission is already granted;
        // otherwise only the selector changes.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            startCamera(this, view);
        }
    }

    /**
     * The screen is kept on. The idle blackout defaults to 60 000 ms, and PACER_RHO
     * overrides the shared default only when the extra is present.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        long blackoutMs = intent.getLongExtra("IDLE_BLACKOUT_MS", 60000L);
        blackoutState = new BlackoutState(blackoutMs);
        PacerSettings.rho = intent.getDoubleExtra("PACER_RHO", PacerSettings.rho);
        Object systemService = getSystemService("camera");
        boolean isCameraManager = systemService instanceof CameraManager;
        Float minFocal = null;
        CameraManager manager;
        if (isCameraManager) {
            manager = (CameraManager) systemService;
        } else {
            manager = null;
        }
        LensChoice choice;
        if (manager != null) {
            // Probe the listed ids plus 0..7, since some devices hide extra back cameras from the list.
            Object cameraIdList;
            try {
                cameraIdList = manager.getCameraIdList();
            } catch (Throwable e) {
                cameraIdList = new Result.Failure(e);
            }
            String[] none = new String[0];
            // If listing the ids fails, the listed set is empty and only the probed ids 0 to 7 are
            // tried.
            Set listedIds = ArraysKt.toSet((Object[]) (cameraIdList instanceof Result.Failure ? none : cameraIdList));
            IntProgression range = new IntRange(0, 7);
            ArrayList probeIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
            IntIterator rangeIterator = range.iterator();
            while (true) {
                if (!rangeIterator.hasNext()) {
                    break;
                }
                probeIds.add(String.valueOf(rangeIterator.nextInt()));
            }
            // The union is de-duplicated and sorted as strings, so ids are checked in lexical
            // order; that order also breaks ties later on.
            Iterable candidateIds = CollectionsKt.sorted(CollectionsKt.toSet(SetsKt.plus(listedIds, probeIds)));
            ArrayList candidates = new ArrayList<>();
            for (String id : (Iterable<String>) candidateIds) {
                boolean listed = listedIds.contains(id);
                Object characteristicsValue;
                try {
                    characteristicsValue = manager.getCameraCharacteristics(id);
                } catch (Throwable e) {
                    characteristicsValue = new Result.Failure(e);
                }
                // A camera whose characteristics cannot be read is skipped instead of aborting
                // detection.
                if (characteristicsValue instanceof Result.Failure) {
                    characteristicsValue = null;
                }
                CameraCharacteristics characteristics = (CameraCharacteristics) characteristicsValue;
                CameraCandidate candidate;
                Integer lensFacing;
                // Only back-facing cameras (LENS_FACING_BACK) become candidates.
                if (characteristics != null
                        && (lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING)) != null
                        && lensFacing.intValue() == CameraCharacteristics.LENS_FACING_BACK) {
                    float[] focalLengths = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                    if (focalLengths != null) {
                        if (focalLengths.length != 0) {
                            // The shortest available focal length gives the widest view this lens
                            // can reach.
                            float shortest = focalLengths[0];
                            int last = focalLengths.length - 1;
                            if (1 <= last) {
                                int position = 1;
                                while (true) {
                                    shortest = Math.min(shortest, focalLengths[position]);
                                    if (position == last) {
                                        break;
                                    }
                                    position++;
                                }
                            }
                            minFocal = shortest;
                        }
                        if (minFocal != null) {
                            float focal = minFocal;
                            SizeF sensorSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                            if (sensorSize != null) {
                                float longSide = Math.max(sensorSize.getWidth(), sensorSize.getHeight());
                                float shortSide = Math.min(sensorSize.getWidth(), sensorSize.getHeight());
                                // The field of view across the long side is 2·atan(long/(2·f)) in
                                // degrees. For example, a 6.4×4.8 mm sensor at 2.2 mm gives about
                                // 111°, and a 9.8×7.4 mm sensor at 6.9 mm gives about 70.8°. The
                                // sensor area is long×short.
                                float fov = (float) (Math.atan(longSide / (focal * 2.0)) * 2.0 * 180.0
                                        / Math.PI);
                                candidate = new CameraCandidate(id, fov, longSide * shortSide, listed);
                            } else {
                                candidate = null;
                            }
                        } else {
                            candidate = null;
                        }
                    } else {
                        candidate = null;
                    }
                } else {
                    candidate = null;
                }
                if (candidate != null) {
                    candidates.add(candidate);
                }
                // Reset on every pass so a camera with no focal lengths cannot reuse the previous
                // camera's value.
                minFocal = null;
            }
            // Only cameras from the system list can become the main camera; cameras found just by
            // probing can still be chosen as wide.
            ArrayList listedCandidates = new ArrayList<>();
            int size = candidates.size();
            int index = 0;
            while (index < size) {
                Object element = candidates.get(index);
                index++;
                CameraCandidate candidate = (CameraCandidate) element;
                if (candidate.listed) {
                    listedCandidates.add(element);
                }
            }
            // Main camera: the listed back camera with the largest sensor.
            Iterator listedIterator = listedCandidates.iterator();
            Object mainValue;
            if (!listedIterator.hasNext()) {
                mainValue = null;
            } else {
                mainValue = listedIterator.next();
                if (listedIterator.hasNext()) {
                    float bestArea = ((CameraCandidate) mainValue).sensorArea;
                    do {
                        Object next = listedIterator.next();
                        float area = ((CameraCandidate) next).sensorArea;
                        // Strict comparison keeps the earlier candidate when areas are equal.
                        if (Float.compare(bestArea, area) < 0) {
                            mainValue = next;
                            bestArea = area;
                        }
                    } while (listedIterator.hasNext());
                }
            }
            CameraCandidate main = (CameraCandidate) mainValue;
            ArrayList others = new ArrayList<>();
            int otherScanSize = candidates.size();
            int otherScanIndex = 0;
            while (otherScanIndex < otherScanSize) {
                Object element = candidates.get(otherScanIndex);
                otherScanIndex++;
                CameraCandidate candidate = (CameraCandidate) element;
                // Everything except the main camera is kept; with no main camera, id.equals(null)
                // is false and every candidate stays.
                if (!candidate.id.equals(main != null ? main.id : null)) {
                    others.add(element);
                }
            }
            // Wide-angle: at least 92 degrees and 12 degrees wider than the main camera.
            ArrayList wideCandidates = new ArrayList<>();
            int wideScanSize = others.size();
            int wideScanIndex = 0;
            while (wideScanIndex < wideScanSize) {
                Object element = others.get(wideScanIndex);
                wideScanIndex++;
                float fov = ((CameraCandidate) element).fovDegrees;
                // With no main camera the extra margin is measured from 0, so only the 92° floor
                // applies. In the example above, 111 clears both 92 and 70.8+12.
                if (fov >= 92.0F && fov >= (main != null ? main.fovDegrees : 0.0F) + 12.0F) {
                    wideCandidates.add(element);
                }
            }
            Iterator wideIterator = wideCandidates.iterator();
            Object wideValue;
            if (!wideIterator.hasNext()) {
                wideValue = null;
            } else {
                wideValue = wideIterator.next();
                if (wideIterator.hasNext()) {
                    float bestFov = ((CameraCandidate) wideValue).fovDegrees;
                    do {
                        Object next = wideIterator.next();
                        float fov = ((CameraCandidate) next).fovDegrees;
                        // Among the qualifying cameras, the widest one wins, and ties keep the
                        // earlier id.
                        if (Float.compare(bestFov, fov) < 0) {
                            wideValue = next;
                            bestFov = fov;
                        }
                    } while (wideIterator.hasNext());
                }
            }
            CameraCandidate wide = (CameraCandidate) wideValue;
            ArrayList described = new ArrayList<>();
            int describeSize = candidates.size();
            int describeIndex = 0;
            while (describeIndex < describeSize) {
                Object element = candidates.get(describeIndex);
                describeIndex++;
                described.add(element);
            }
            Log.i("CameraCapabilities",
                    "\u76f8\u673a\u63a2\u6d4b\uff1a\u540e\u7f6e="
                    + CollectionsKt.joinToString(described, ", ", "", "", -1, "...", new ItemFormatter(8))
                    + " \u21d2 \u4e3b\u6444=" + (main != null ? main.id : null) + " \u5e7f\u89d2="
                    + (wide != null ? wide.id : "\u65e0"));
            // The wide id is null when nothing qualified; the same holds when no camera manager is
            // available.
            choice = new LensChoice(0, wide != null ? wide.id : null, false);
        } else {
            choice = new LensChoice(0, null, false);
        }
        cameraIdState.setValue(choice.wideCameraId);
        String blackoutLabel = intent.hasExtra("IDLE_BLACKOUT_MS")
                ? intent.getLongExtra("IDLE_BLACKOUT_MS", 0L) + "ms"
                : "(\u672a\u4f20=\u9ed8\u8ba4)";
        Log.i("MatchActivity",
                "\u542f\u52a8\u53c2\u6570: "
                .concat("court='" + UnitUtils.courtIdOf(intent) + "' flipDebug="
                + intent.getBooleanExtra("FLIP_DEBUG", true) + " idleBlackout=" + blackoutLabel));
        // The session starts before the permission prompt and before the content is set, so
        // drawMatchContent has an engine and session on its first pass.
        startSession(UnitUtils.courtIdOf(intent));
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch("android.permission.CAMERA");
        }
        RecomposeBlock content = new RecomposeBlock(this, 9);
        ContentHost.setContent(this, new ComposableLambda(1586251760, true, content));
    }

    /**
     * Cleanup order: give up the screen-lock controller, release the renderer, shut down the
     * camera binding, stop the session, then cancel the whole scope and the executor. stopSession
     * runs while the scope is still alive.
     */
    @Override
    public final void onDestroy() {
        ScreenLockController controller = ScreenLockHolder.CONTROLLER;
        if (controller.activity == this) {
            controller.activity = null;
            controller.apply();
        }
        super.onDestroy();
        releaseRenderer();
        CameraProviderHolder camera = this.cameraProvider;
        if (camera != null) {
            camera.cameraStore.unbindAll();
        }
        stopSession();
        CoroutineScopeKt.cancel(lifecycleScope, null);
        executor.shutdown();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String courtId = UnitUtils.courtIdOf(intent);
        // An empty court id, or the court already active, leaves everything untouched.
        if (courtId.length() != 0 && !courtId.equals(activeCourtId)) {
            Log.i("MatchActivity", "\u6362\u573a\u5730\uff1a" + activeCourtId + " \u2192 " + courtId);
            Object result;
            try {
                stopSession();
                startSession(courtId);
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = new Result.Failure(e);
            }
            // If startSession throws, stopSession has already cleared engine and session, so the
            // match content stays empty until a later start succeeds. activeCourtId still names
            // the old court because it is assigned only on success, which is why the message
            // reports it.
            Throwable error = Results.exceptionOrNull(result);
            if (error != null) {
                String message = "\u6362\u573a\u5730\u5931\u8d25\uff08\u4ecd\u505c\u5728\u65e7\u573a\u5730 "
                        + activeCourtId + "\uff09";
                Log.e("MatchActivity", message, error);
                ClientLogger.instance.log(LogLevel.ERROR, "MatchActivity", message);
            }
            BlackoutState blackout = this.blackoutState;
            // A court switch leaves blackout so the new court's view is shown at once.
            if (blackout != null && blackout.isBlackedOut()) {
                blackout.blackedOutState.setValue(Boolean.FALSE);
            }
        }
    }

    /**
     * Gives up the shared controller while paused so another owner is not overridden.
     */
    @Override
    public final void onPause() {
        ScreenLockController controller = ScreenLockHolder.CONTROLLER;
        if (controller.activity == this) {
            controller.activity = null;
            controller.apply();
        }
        super.onPause();
    }

    /**
     * Takes ownership of the shared controller and applies the current lock state to it.
     */
    @Override
    public final void onResume() {
        super.onResume();
        boolean locked = (Boolean) screenLocked.getValue();
        ScreenLockController controller = ScreenLockHolder.CONTROLLER;
        controller.activity = this;
        controller.locked = locked;
        controller.apply();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Returning to the foreground re-arms the blackout effect in drawScreen and wakes the
        // screen, which restarts its idle time.
        isForeground.setValue(Boolean.TRUE);
        BlackoutState blackout = this.blackoutState;
        if (blackout != null) {
            blackout.wake();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        Boolean no = Boolean.FALSE;
        isForeground.setValue(no);
        BlackoutState blackout = this.blackoutState;
        if (blackout != null && blackout.isBlackedOut()) {
            blackout.blackedOutState.setValue(no);
        }
        // BRIGHTNESS_OVERRIDE_NONE hands screen brightness back to the system preference.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(attributes);
        ClientLogger.instance.scheduleFlush("onStop");
    }

    @Override
    public final void onUserInteraction() {
        super.onUserInteraction();
        BlackoutState blackout = this.blackoutState;
        if (blackout != null) {
            blackout.wake();
        }
    }

    /**
     * Builds and wires a full session for one court. Engine coroutines and a health check start
     * first, then the session is created, the saved match is restored, and the sync, orientation,
     * battery and status work starts. engine and session are assigned last, so drawMatchContent
     * never sees a half-wired pair.
     */
    public final void startSession(String courtId) {
        PacerSettings.active = true;
        MatchEngine newEngine = new MatchEngine(this, courtId, this.lifecycleScope, new MatchActivityAction(this, 10),
                new MatchActivityAction(this, 11), new RecomposeBlock(this, 13), new ActivityCallback(this, 5),
                new ActivityCallback(this, 6), new ActivityCallback(this, 7));
        // Replaced before any coroutine launches, so the new session's work writes to the new
        // holder.
        this.overlayFlowHolder = new BooleanFlowHolder(2);
        Coroutines.launch(this.lifecycleScope, null, null, new SessionCoroutine(this, newEngine, null), 3);
        InferenceClient client = newEngine.inference;
        MutableStateFlow state = client.connectionStateFlow;
        Job healthJob = client.jobHandle;
        // A health check starts only when no live health job exists and the client is
        // DISCONNECTED, so calling again does not stack checks.
        if ((healthJob == null || !healthJob.isActive()) && state.getValue() == ConnectionState.DISCONNECTED) {
            state.setValue(ConnectionState.CONNECTING);
            Log.i("InferenceEngine", "\u5065\u5eb7\u68c0\u67e5\u5df2\u542f\u52a8\uff1ahttps://match-server.example:443");
            client.jobHandle = Coroutines.launch(client.scope, null, null, new SuspendTask(client, null, 15), 3);
        }
        AppGlobals.sessionActive = true;
        Coroutines.launch(this.lifecycleScope, null, null, new SessionCoroutine(newEngine, this, null, 1), 3);
        Coroutines.launch(this.lifecycleScope, null, null, new SessionCoroutine(newEngine, this, null, 2), 3);
        MatchSession newSession = new MatchSession(newEngine.inference, this, courtId, this.lifecycleScope);
        Intent intent = getIntent();
        boolean hasExtra = intent.hasExtra("FLIP_DEBUG");
        // Declared here but used only as the prototype counter below, starting from 0.
        int index = 0;
        boolean flipDebug;
        // An explicit FLIP_DEBUG extra wins; otherwise flip debug needs both the saved debug
        // switch and its own flag.
        if (hasExtra) {
            flipDebug = intent.getBooleanExtra("FLIP_DEBUG", true);
        } else {
            FlagSet flags = LayoutCompose.readSettings(this);
            flipDebug = flags.debugEnabled && flags.flipDebug;
        }
        newSession.flipDebug = flipDebug;
        FlagSet settings = LayoutCompose.readSettings(this);
        overlayEnabled = settings.debugEnabled && settings.overlay;
        newSession.resetHandler = new EngineCallback(newEngine, 1);
        newSession.sinkPrimary = new ActivityCallback(this, 0);
        newSession.sinkSecondary = new ActivityCallback(this, 1);
        SessionSnapshot snapshot;
        try {
            snapshot = newSession.sessionStore.load(courtId);
        } catch (Exception e) {
            Log.w("MatchSession",
                    "\u7eed\u63a5\u4e0a\u4e00\u5c40\u5931\u8d25\uff08\u6309\u5168\u65b0\u4e00\u5c40\u5904\u7406\uff09",
                    e);
            ClientLogger.instance.log(LogLevel.WARN, "MatchSession",
                    "\u7eed\u63a5\u4e0a\u4e00\u5c40\u5931\u8d25\uff08\u6309\u5168\u65b0\u4e00\u5c40\u5904\u7406\uff09");
            snapshot = null;
        }
        // Resume the previous match only if the snapshot holds anything.
        restore: {
            if (snapshot != null) {
                check: {
                    // The snapshot is skipped when it has no match id, no events, no hits and only
                    // null or no prototypes; one non-null prototype is enough to restore it.
                    if (snapshot.matchId == null && snapshot.events.isEmpty() && snapshot.hits.isEmpty()) {
                        List prototypes = snapshot.prototypes;
                        if (prototypes.isEmpty()) {
                            break restore;
                        }
                        Iterator iterator = prototypes.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next() != null) {
                                break check;
                            }
                        }
                        break restore;
                    }
                }
                newSession.sync.cache.applyMatch(0, snapshot.matchId);
                ClientLogger.putContextValue("cacheMatchId", snapshot.matchId);
                // restore returns how many items it took back. Each store count is then read under
                // the store's lock, only for the log line.
                int restored = newSession.sync.cache.restore(snapshot.events, snapshot.hits, snapshot.prototypes);
                String matchId = snapshot.matchId;
                MatchSessionData eventStore = newSession.sync.cache;
                int eventCount;
                synchronized (eventStore.lock) {
                    eventCount = eventStore.events.size();
                }
                MatchSessionData hitStore = newSession.sync.cache;
                int hitCount;
                synchronized (hitStore.lock) {
                    hitCount = hitStore.hits.size();
                }
                MatchSessionData prototypeStore = newSession.sync.cache;
                int prototypeCount;
                synchronized (prototypeStore.lock) {
                    JsonObject[] slots = prototypeStore.prototypes;
                    int length = slots.length;
                    prototypeCount = 0;
                    for (; index < length; index++) {
                        if (slots[index] != null) {
                            prototypeCount++;
                        }
                    }
                }
                Log.i("MatchSession",
                        "\u7eed\u63a5\u4e0a\u4e00\u5c40\uff1acacheMatchId=" + matchId + " \u6062\u590d " + restored
                        + " \u6761\uff08events=" + eventCount + " hits=" + hitCount + " \u539f\u578b="
                        + prototypeCount + "\uff09");
                // Called only after the replay store holds the restored data.
                newSession.onRestored();
            }
        }
        MatchSyncClient sync = newSession.sync;
        Job flushJob = sync.flushJob;
        // The flush and poll jobs are launched only if absent or finished, so a repeated start
        // does not duplicate them.
        if (flushJob == null || !flushJob.isActive()) {
            sync.flushJob = Coroutines.launch(sync.scope, null, null, new SyncCoroutine(sync, null, 1), 3);
        }
        Job pollJob = sync.pollJob;
        if (pollJob == null || !pollJob.isActive()) {
            sync.pollJob = Coroutines.launch(sync.scope, null, null, new SyncCoroutine(sync, null, 0), 3);
        }
        OrientationReporter orientation = newSession.orientation;
        SensorManager sensorManager = orientation.sensorManager;
        Sensor sensor;
        // Registration needs both a sensor manager and a sensor, at the UI delay rate. Without
        // them, a warning goes to the local and remote logs.
        if (sensorManager != null && (sensor = orientation.sensor) != null) {
            sensorManager.registerListener(orientation, sensor, SensorManager.SENSOR_DELAY_UI);
            String reporterCourt = orientation.courtId;
            String courtLabel = reporterCourt.length() == 0 ? "(\u9ed8\u8ba4)" : reporterCourt;
            String reference = orientation.magneticNorth ? "\u78c1\u5317\uff08\u7edd\u5bf9\uff09"
                    : "\u76f8\u5bf9\u57fa\u51c6\uff08\u770b\u5206\u677f\u9700\u4eba\u5de5\u6807\u5b9a\u4e00\u6b21\uff09";
            Log.i("OrientationReporter",
                    "\u8bbe\u5907\u59ff\u6001\u76d1\u542c\u5df2\u542f\u52a8\uff08court=" + courtLabel
                    + "\uff1b\u53c2\u8003=" + reference + "\uff09");
        } else {
            Log.w("OrientationReporter",
                    "\u65e0\u65cb\u8f6c\u77e2\u91cf\u4f20\u611f\u5668\uff0c\u4e0d\u4e0a\u62a5\u8bbe\u5907\u59ff\u6001\uff08\u770b\u5206\u677f\u5c06\u9000\u5316\u4e3a\u4eba\u5de5\u5bf9\u8c03\u5de6\u53f3\uff09");
            ClientLogger.instance.log(LogLevel.WARN, "OrientationReporter",
                    "\u65e0\u65cb\u8f6c\u77e2\u91cf\u4f20\u611f\u5668\uff0c\u4e0d\u4e0a\u62a5\u8bbe\u5907\u59ff\u6001\uff08\u770b\u5206\u677f\u5c06\u9000\u5316\u4e3a\u4eba\u5de5\u5bf9\u8c03\u5de6\u53f3\uff09");
        }
        BatteryReporter battery = newSession.battery;
        register: {
            // The receiver is registered only once. The sticky battery intent returned by
            // registerReceiver is applied at once so the first level is known. On failure, the
            // receiver is cleared and the battery job is not started.
            if (battery.receiver == null) {
                BatteryReceiver receiver = battery.receiver = new BatteryReceiver(0, battery);
                try {
                    Intent sticky = battery.context.registerReceiver(receiver,
                            new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                    if (sticky != null) {
                        battery.onBattery(sticky);
                    }
                } catch (Exception e) {
                    Log.w("BatteryReporter",
                            "\u7535\u91cf\u76d1\u542c\u6ce8\u518c\u5931\u8d25\uff08\u5927\u5c4f\u5c06\u770b\u4e0d\u5230\u672c\u673a\u7535\u91cf\uff09",
                            e);
                    ClientLogger.instance.log(LogLevel.WARN, "BatteryReporter",
                            "\u7535\u91cf\u76d1\u542c\u6ce8\u518c\u5931\u8d25\uff08\u5927\u5c4f\u5c06\u770b\u4e0d\u5230\u672c\u673a\u7535\u91cf\uff09");
                    battery.receiver = null;
                    break register;
                }
                battery.job = Coroutines.launch(battery.scope, null, null, new SuspendTask(battery, null, 3), 3);
            }
        }
        Job statusJob = newSession.statusJob;
        // The status job starts only if absent or finished.
        if (statusJob == null || !statusJob.isActive()) {
            newSession.statusJob = Coroutines.launch(newSession.scope, null, null,
                    new SuspendTask(newSession, null, 16), 3);
        }
        // Assigned last, so an exception above leaves the previous values in place.
        this.engine = newEngine;
        this.session = newSession;
        this.activeCourtId = courtId;
    }

    /**
     * Tears down the session (HTTP call, sync jobs, sensor, battery, status and extra jobs), then
     * the engine (uploader, pipeline, live stats). After that it cancels the scope's children and
     * clears the fields. With no session or engine it only resets the flags, cancels children and
     * clears state.
     */
    public final void stopSession() {
        MatchSession current = this.session;
        if (current != null) {
            MatchSyncClient sync = current.sync;
            Call call = sync.call;
            if (call != null) {
                call.cancel();
            }
            sync.call = null;
            Job pollJob = sync.pollJob;
            if (pollJob != null) {
                pollJob.cancel(null);
            }
            sync.pollJob = null;
            Job flushJob = sync.flushJob;
            if (flushJob != null) {
                flushJob.cancel(null);
            }
            sync.flushJob = null;
            // The retry job and its retrying flag are reset under the sync lock, so the retry
            // logic sees both change together.
            synchronized (sync.lock) {
                Job retryJob = sync.retryJob;
                if (retryJob != null) {
                    retryJob.cancel(null);
                }
                sync.retryJob = null;
                sync.retrying = false;
            }
            OrientationReporter orientation = current.orientation;
            // A failure to unregister the sensor or battery receiver is only logged, so the
            // teardown still reaches the engine.
            try {
                SensorManager sensorManager = orientation.sensorManager;
                if (sensorManager != null) {
                    sensorManager.unregisterListener(orientation);
                }
            } catch (Exception e) {
                Log.w("OrientationReporter",
                        "\u6ce8\u9500\u59ff\u6001\u4f20\u611f\u5668\u76d1\u542c\u5931\u8d25\uff08\u4e0d\u5f71\u54cd\u9000\u51fa\uff09",
                        e);
                ClientLogger.instance.log(LogLevel.WARN, "OrientationReporter",
                        "\u6ce8\u9500\u59ff\u6001\u4f20\u611f\u5668\u76d1\u542c\u5931\u8d25\uff08\u4e0d\u5f71\u54cd\u9000\u51fa\uff09");
            }
            BatteryReporter battery = current.battery;
            BatteryReceiver receiver = battery.receiver;
            if (receiver != null) {
                try {
                    battery.context.unregisterReceiver(receiver);
                } catch (Exception e) {
                    Log.w("BatteryReporter",
                            "\u6ce8\u9500\u7535\u91cf\u76d1\u542c\u5931\u8d25\uff08\u4e0d\u5f71\u54cd\u9000\u51fa\uff09",
                            e);
                    ClientLogger.instance.log(LogLevel.WARN, "BatteryReporter",
                            "\u6ce8\u9500\u7535\u91cf\u76d1\u542c\u5931\u8d25\uff08\u4e0d\u5f71\u54cd\u9000\u51fa\uff09");
                }
            }
            battery.receiver = null;
            Job batteryJob = battery.job;
            if (batteryJob != null) {
                batteryJob.cancel(null);
            }
            battery.job = null;
            Job statusJob = current.statusJob;
            if (statusJob != null) {
                statusJob.cancel(null);
            }
            current.statusJob = null;
            Job idleJob = current.idleJob;
            if (idleJob != null) {
                idleJob.cancel(null);
            }
            current.idleJob = null;
            current.close();
        }
        MatchEngine currentEngine = this.engine;
        if (currentEngine != null) {
            UploadWorker uploader = currentEngine.uploader;
            if (uploader != null) {
                Job job = uploader.job;
                if (job != null) {
                    job.cancel(null);
                }
                uploader.job = null;
            }
            InferencePipeline pipeline = currentEngine.pipeline;
            // The stopped flag makes pipeline shutdown run once. Input channels are closed before
            // their executors are shut down.
            if (pipeline != null && !pipeline.stopped) {
                pipeline.stopped = true;
                pipeline.frameChannel.close(null);
                ExecutorService decodeExecutor = pipeline.decodeExecutor;
                InferencePipeline.shutdownQuietly(decodeExecutor);
                pipeline.resultChannel.close(null);
                pipeline.uploadChannel.close(null);
                ExecutorService inferExecutor = pipeline.inferExecutor;
                InferencePipeline.shutdownQuietly(inferExecutor);
                ModelRuntime runtime = pipeline.runtime;
                InterpreterHolder interpreter = runtime.interpreter;
                // compareAndSet makes sure the interpreter is shut down only once, even if
                // stopSession runs again.
                if (interpreter.closed.compareAndSet(false, true)) {
                    interpreter.executor.shutdown();
                    try {
                        JniHandle handle = interpreter.handle;
                        if (handle != null) {
                            handle.close();
                        }
                    } catch (Throwable ignored) {}
                    // Errors while closing the interpreter handle are ignored, and its references
                    // are cleared either way.
                    interpreter.handle = null;
                    interpreter.input = null;
                    interpreter.output = null;
                }
                ModelHandle model = runtime.model;
                JniHandle modelHandle = model.handle;
                if (modelHandle != null) {
                    modelHandle.close();
                }
                model.handle = null;
                Log.i("ml2/Run", "\u6d41\u6c34\u7ebf\u5df2\u505c\u6b62");
            }
            LiveStatsTracker stats = currentEngine.liveStats;
            // Stats are stopped under their own lock, so a running tick cannot see a half-stopped
            // state.
            synchronized (stats) {
                stats.stopped = true;
                stats.pending = 0;
                stats.tickJob.cancel(null);
                stats.flushJob.cancel(null);
            }
        }
        AppGlobals.sessionActive = false;
        PacerSettings.active = false;
        // Cancel every child coroutine of the activity scope but keep the scope itself alive.
        Job parent = this.lifecycleScope.getCoroutineContext().get(Job.Key);
        if (parent != null) {
            // Each child job is cancelled one by one; the parent job is left running for the next
            // session.
            for (Iterator iterator = parent.getChildren().iterator(); iterator.hasNext();) {
                Job child = (Job) iterator.next();
                child.cancel(null);
            }
        }
        this.session = null;
        this.engine = null;
        // Clearing these states removes the approval card and the pending dialog from the screen.
        loginRequest.setValue(null);
        pendingDialogVisible.setValue(Boolean.FALSE);
    }

    /**
     * The release runs on the renderer's own handler, not on the caller's thread, and the field is
     * cleared at once so a second call does nothing.
     */
    public final void releaseRenderer() {
        WideCamera current = this.renderer;
        if (current != null) {
            current.handler.post(new CameraTask(current, 1));
        }
        this.renderer = null;
    }
}
