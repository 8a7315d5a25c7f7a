/*
 * Packs a deferred piece of work into one Runnable: a kind code and three untyped slots, which
 * run() unpacks with casts and hands to the matching case. The cases cover delivering a result
 * list or an error, dispatching a keyed value or error, attaching a lens controller, opening a
 * checkout activity after page and host checks, ending a view transition, choosing between two
 * runnables, handing a command to a delegate executor and completing a future, starting emoji font
 * loading, binding camera preview and analysis, running a frame embedder, reporting finished work
 * to listeners, applying a map entry, and answering a surface request. All fields are final, so a
 * task carries no other state between runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import top.evdetor.app.CashierActivity;
import top.evdetor.app.MatchActivity;

/**
 * Runs one of several small tasks, picked by kind. Each case reads the three Object fields
 * as its own types, so a constructor must store them in the order that case casts them.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Chooses the case in run(). Values 0 through 15 have their own cases, and any other value
     * falls through to the default surface-request case.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Generic form; the caller must pass objects whose types match the case that kind selects.
     */
    public TaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes the kind to 8, whose case casts the first slot to TaskHolder, matching this signature.
     */
    public TaskRunnable(TaskHolder handle, Runnable command, FutureCompleter holder) {
        this.kind = 8;
        this.first = handle;
        this.second = command;
        this.third = holder;
    }

    /**
     * Same slot layout as the TaskHolder form, but kind 9 casts the first slot to ActionHolder.
     */
    public TaskRunnable(ActionHolder handle, Runnable command, FutureCompleter holder) {
        this.kind = 9;
        this.first = handle;
        this.second = command;
        this.third = holder;
    }

    /**
     * The keys argument is not stored. Cases 1 and 2 rebuild the key from the source with
     * DispatchKeys.keyOf. The source goes in the second slot and the payload in the third,
     * matching those cases' casts.
     */
    public TaskRunnable(ResultDispatcher dispatcher, DispatchKeys keys, DispatchSource source, Object payload, int kind) {
        this.kind = kind;
        this.first = dispatcher;
        this.second = source;
        this.third = payload;
    }

    /**
     * Fixed to case 4. The bridge argument is not stored, and the session fills the third slot.
     */
    public TaskRunnable(String cashierUrl, Activity activity, BoardBridge bridge, MutableState session) {
        this.kind = 4;
        this.first = cashierUrl;
        this.second = activity;
        this.third = session;
    }

    @Override
    public final void run() {
        // reschedule is read only by case 14 and keeps true unless that case's future yields a
        // value. i and found are loop state for cases 3 and 14.
        boolean reschedule = true;
        int i = 0;
        Object found = null;
        switch (this.kind) {
            case 0: {
                Throwable throwable = (Throwable) this.first;
                ResultListener resultListener = (ResultListener) this.second;
                List results = (List) this.third;
                // An error takes precedence: when a throwable is present, onError runs and the
                // result list is never delivered, even if it is non-null.
                if (throwable != null) {
                    resultListener.callback.onError(throwable);
                    return;
                }
                resultListener.callback.onResult(results);
                return;
            }
            case 1: {
                ResultDispatcher dispatcher = (ResultDispatcher) this.first;
                DispatchSource source = (DispatchSource) this.second;
                DispatchValue value = (DispatchValue) this.third;
                // The dispatch key is derived from the source when the task runs, not when it is
                // built.
                dispatcher.dispatchValue(DispatchKeys.keyOf(source), value);
                return;
            }
            case 2: {
                ResultDispatcher dispatcher = (ResultDispatcher) this.first;
                DispatchSource source = (DispatchSource) this.second;
                DispatchError error = (DispatchError) this.third;
                dispatcher.dispatchError(DispatchKeys.keyOf(source), error);
                return;
            }
            case 3: {
                ArrayList lenses = (ArrayList) this.first;
                Target target = (Target) this.second;
                String lensId = (String) this.third;
                try {
                    int size = lenses.size();
                    // Linear scan for the first lens whose id equals lensId. areEqual is
                    // null-safe, so a null lensId matches the first lens with a null id. i is
                    // advanced before the comparison, and found keeps the match.
                    while (i < size) {
                        Object candidate = lenses.get(i);
                        i++;
                        if (kotlin.jvm.internal.Intrinsics.areEqual(((LensEntry) candidate).id(), lensId)) {
                            found = candidate;
                            break;
                        }
                    }
                    LensEntry entry = (LensEntry) found;
                    // When no lens matches, or the matching lens has no controller, the task ends
                    // without attaching anything.
                    if (entry == null) return;
                    Controller controller = entry.controller();
                    if (controller == null) return;
                    controller.attach(target);
                } catch (IllegalArgumentException ignored) {
                }
                return;
            }
            case 4: {
                LogLevel warn = LogLevel.WARN;
                String cashierUrl = (String) this.first;
                Activity activity = (Activity) this.second;
                MutableState session = (MutableState) this.third;
                // Proceeds only when isNonSitePage accepts the session. Otherwise the session's
                // current value is logged as a warning to both the platform log and the client
                // logger, and the URL is never examined.
                if (!WebPageUtilsKt.isNonSitePage(session)) {
                    String message = "拒绝站外页面的 openCashier（当前 " + (String) session.getValue() + "）";
                    Log.w("DefaultActivity", message);
                    ClientLogger.instance.log(warn, "DefaultActivity", message);
                    return;
                }
                // The URL is trimmed before the host check and a null URL becomes an empty string,
                // so isTrustedHost never receives null. For example, " pay/123 " is checked as
                // "pay/123".
                String url = cashierUrl == null ? null : kotlin.text.StringsKt.trim(cashierUrl).toString();
                if (url == null) {
                    url = "";
                }
                if (!WebPageUtilsKt.isTrustedHost(url)) {
                    String message = "拒绝打开非 Acme 收银台地址：" + url;
                    Log.w("DefaultActivity", message);
                    ClientLogger.instance.log(warn, "DefaultActivity", message);
                    return;
                }
                // The activity is checked only after both gates, so a rejected page or URL is
                // logged even when there is no activity.
                if (activity == null) return;
                Object outcome;
                // Any Throwable from building or starting the intent is captured as a Result
                // failure rather than thrown, so run() returns normally. The failure is logged
                // with its stack trace on the platform log, while the client logger gets only the
                // message.
                try {
                    int token = CashierActivity.initToken;
                    // The new activity receives the trimmed URL, not the raw argument, as its
                    // extra.
                    Intent intent = new Intent(activity, CashierActivity.class).putExtra("top.evdetor.app.extra.CASHIER_URL", url);
                    intent.getClass();
                    activity.startActivity(intent);
                    outcome = kotlin.Unit.INSTANCE;
                } catch (Throwable e) {
                    outcome = new kotlin.Result.Failure(e);
                }
                Throwable throwable = Results.exceptionOrNull(outcome);
                if (throwable == null) return;
                String message = "无法打开收银台 Activity：" + url;
                Log.w("DefaultActivity", message, throwable);
                ClientLogger.instance.log(warn, "DefaultActivity", message);
                return;
            }
            case 5: {
                ViewGroup parent = (ViewGroup) this.first;
                View child = (View) this.second;
                TransitionEffect effect = (TransitionEffect) this.third;
                parent.getClass();
                // The parent ends the child's transition before the effect is reported complete to
                // its operation.
                parent.endViewTransition(child);
                ((TransitionOperation) effect.info.operation).completeEffect(effect);
                return;
            }
            case 6: {
                TransitionOperation firstOperation = (TransitionOperation) this.first;
                TransitionOperation lastOperation = (TransitionOperation) this.second;
                TransitionChangeSet changeSet = (TransitionChangeSet) this.third;
                HostFragment firstFragment = firstOperation.fragment;
                HostFragment lastFragment = lastOperation.fragment;
                boolean popped = changeSet.popped;
                TransitionBackend backend = TransitionSupport.platformImpl;
                if (popped) {
                    lastFragment.getEnterTransitionCallback();
                } else {
                    firstFragment.getEnterTransitionCallback();
                }
                return;
            }
            case 7: {
                // Runs second while the holder is active and third otherwise; exactly one of
                // them runs.
                if (((TaskHolder) this.first).active) {
                    ((Runnable) this.second).run();
                    return;
                }
                ((Runnable) this.third).run();
                return;
            }
            case 8: {
                TaskHolder handle = (TaskHolder) this.first;
                Runnable command = (Runnable) this.second;
                FutureCompleter completer = (FutureCompleter) this.third;
                // The completer is set to null as soon as execute returns, whether or not the
                // delegate has run the command yet. A RuntimeException from execute, such as a
                // rejected execution, completes the future exceptionally instead, and nothing is
                // thrown out of run().
                try {
                    handle.delegate.execute(command);
                    completer.setValue(null);
                } catch (RuntimeException e) {
                    completer.setException(e);
                }
                return;
            }
            case 9: {
                ActionHolder handle = (ActionHolder) this.first;
                Runnable command = (Runnable) this.second;
                FutureCompleter completer = (FutureCompleter) this.third;
                // Same contract as case 8, but using the ActionHolder's delegate.
                try {
                    handle.delegate.execute(command);
                    completer.setValue(null);
                } catch (RuntimeException e) {
                    completer.setException(e);
                }
                return;
            }
            case 10: {
                // Mirrors case 7 for ActionHolder: the second runnable runs while the holder is
                // active, and the third runs otherwise.
                if (((ActionHolder) this.first).active) {
                    ((Runnable) this.second).run();
                    return;
                }
                ((Runnable) this.third).run();
                return;
            }
            case 11: {
                EmojiInitLoader loader = (EmojiInitLoader) this.first;
                LoaderCallback loaderCallback = (LoaderCallback) this.second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
                // Any failure, including a device with no font provider, which shows up as the
                // thrown RuntimeException, is reported through onFailed, and the executor passed
                // in is shut down.
                try {
                    FontEmojiConfig config = SupportHelpers.createFontConfig(loader.context);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader metadataLoader = (FontMetadataLoader) config.metadataLoader;
                    // The executor is stored under the metadata loader's lock before load is
                    // called, so the loader already holds it when loading starts.
                    synchronized (metadataLoader.lock) {
                        metadataLoader.executor = executor;
                    }
                    // On success the executor keeps running and is handed to the wrapper together
                    // with the callback.
                    config.metadataLoader.load(new LoadCallbackWrapper(loaderCallback, executor));
                } catch (Throwable throwable) {
                    loaderCallback.onFailed(throwable);
                    executor.shutdown();
                }
                return;
            }
            case 12: {
                ChainedFuture providerFuture = (ChainedFuture) this.first;
                MatchActivity activity = (MatchActivity) this.second;
                CameraView previewTarget = (CameraView) this.third;
                int token = MatchActivity.initToken;
                // The provider is read before any use case is built. This call sits outside the
                // try below, so an exception from get propagates out of run() and nothing gets
                // bound.
                CameraProviderHolder camera = (CameraProviderHolder) providerFuture.get();
                activity.cameraProvider = camera;

                // Preview use case: a resolution spec and a 15 to 30 frames-per-second
                // auto-exposure target range go into the builder's options, which are then
                // snapshotted into a PreviewConfig and validated.
                UseCaseBuilder previewUseCase = new UseCaseBuilder(5);
                java.util.concurrent.Executor primaryExecutor = SharedExecutors.primary;
                LevelPolicy previewPolicy = new LevelPolicy(1);
                Label previewLabel = new Label(3, "预览");
                ResolutionSpec previewSpec = new ResolutionSpec(previewPolicy, null, previewLabel);
                MutableOptions previewOptions = previewUseCase.config;
                ConfigOption resolutionOption = ImageOutputOptions.RESOLUTION_SPEC_OPTION;
                previewOptions.insertOption(resolutionOption, previewSpec);
                CaptureRequest.Key aeFpsRangeKey = CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE;
                aeFpsRangeKey.getClass();
                Range fpsRange = new Range(15, 30);
                ConfigOption previewFpsOption = CaptureOptions.optionFor(aeFpsRangeKey);

                // Both use cases apply the frame-rate range with ALWAYS_OVERRIDE priority.
                OptionPriority aeTargetFpsMode = OptionPriority.ALWAYS_OVERRIDE;
                previewUseCase.config.insertOptionWithPriority(previewFpsOption, aeTargetFpsMode, fpsRange);
                PreviewConfig previewConfig = new PreviewConfig(OptionsSnapshot.from(previewUseCase.config));
                ImageOutputOptions.validate(previewConfig);
                PreviewUseCase preview = new PreviewUseCase(previewConfig);
                preview.providerExecutor = PreviewUseCase.DEFAULT_PROVIDER_EXECUTOR;
                // The surface provider is first taken from previewTarget. The gate check below may
                // switch it to a pending view after binding.
                preview.setSurfaceProvider(previewTarget.getSurfaceProvider());

                // The analysis use case reuses the preview's resolution option and frame-rate key,
                // and also sets the strategy and format options.
                UseCaseBuilder analyzeUseCase = new UseCaseBuilder(3);
                LevelPolicy analyzePolicy = new LevelPolicy(1);
                Label analyzeLabel = new Label(3, "采集");
                ResolutionSpec analyzeSpec = new ResolutionSpec(analyzePolicy, null, analyzeLabel);
                analyzeUseCase.config.insertOption(resolutionOption, analyzeSpec);
                analyzeUseCase.config.insertOption(AnalysisConfig.STRATEGY_OPTION, 0);
                analyzeUseCase.config.insertOption(AnalysisConfig.FORMAT_OPTION, 2);
                Range analyzeFpsRange = new Range(15, 30);
                ConfigOption analyzeFpsOption = CaptureOptions.optionFor(aeFpsRangeKey);

                analyzeUseCase.config.insertOptionWithPriority(analyzeFpsOption, aeTargetFpsMode, analyzeFpsRange);
                AnalysisConfig analysisConfig = new AnalysisConfig(OptionsSnapshot.from(analyzeUseCase.config));
                ImageOutputOptions.validate(analysisConfig);
                AnalysisUseCase analysis = new AnalysisUseCase(analysisConfig);

                ExecutorService analyzerExecutor = activity.executor;
                FrameAnalyzer frameAnalyzer = new FrameAnalyzer(activity);

                // The analyzer is installed under analysisLock, with the pipeline's own lock
                // nested inside, so the pipeline's analyzer and executor are updated together.
                synchronized (analysis.analysisLock) {
                    AnalysisPipeline pipeline = analysis.pipeline;
                    if (pipeline != null) {
                        Label analyzerLabel = new Label(4, frameAnalyzer);
                        synchronized (pipeline.lock) {
                            pipeline.analyzer = analyzerLabel;
                            pipeline.executor = analyzerExecutor;
                        }
                    }

                    // notifyActive is called only when no analyzer was set before. This check has
                    // to come before the assignment below, or it would never be true.
                    if (analysis.analyzer == null) {
                        analysis.notifyActive();
                    }

                    analysis.analyzerExecutor = analyzerExecutor;
                    analysis.analyzer = frameAnalyzer;
                }
                try {
                    // Cleared before rebinding, so a failed bind leaves no stale preview in
                    // previewUseCase.
                    activity.previewUseCase = null;
                    // Unbinding runs before the new pair is bound, and previewUseCase is set only
                    // after bindToLifecycle has returned.
                    camera.cameraStore.unbindAll();
                    camera.bindToLifecycle(activity, activity.cameraSelector, preview, analysis);

                    activity.previewUseCase = preview;
                    // A camera bound anew starts at 1x; it takes the screen's zoom level.
                    camera.cameraStore.control.setZoomRatio(activity.zoomHolder.intValue());
                    // The gate records the new preview. If the gate is visible and its pending
                    // view differs from the view already bound, the preview's surface provider is
                    // switched to the pending view and boundView is updated, so one view is never
                    // set twice in a row.
                    GateState gate = activity.gateState;
                    gate.preview = preview;
                    if ((Boolean) gate.visible.getValue()) {
                        CameraView currentSurface = gate.pendingView;
                        if (currentSurface != null) {
                            PreviewUseCase boundPreview = gate.preview;
                            if (boundPreview != null && gate.boundView != currentSurface) {
                                gate.boundView = currentSurface;
                                boundPreview.setSurfaceProvider(currentSurface.getSurfaceProvider());
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("MatchActivity", "相机绑定失败（本场无法取景）", e);
                    ClientLogger.instance.log(LogLevel.ERROR, "MatchActivity", "相机绑定失败（本场无法取景）");
                }
                return;
            }
            case 13: {
                FrameStore embedder = (FrameStore) this.first;
                Frame frame = (Frame) this.second;
                kotlin.jvm.functions.Function1 oneShotCallback = (kotlin.jvm.functions.Function1) this.third;
                // embeddingResult stays null when embed throws, so the callback runs exactly once
                // either way and receives null on failure.
                Object embeddingResult = null;
                try {
                    embeddingResult = embedder.embed(frame);
                } catch (Throwable throwable) {
                    // The caught throwable itself is not logged. The fixed status message is
                    // written at the status's priority, and the client level is WARN for priority
                    // 5, the platform's warning level, and ERROR for any other priority.
                    Status failureStatus = EmbedderMessages.embedFailure;
                    Log.println(failureStatus.priority, "ml2/PersonEmbedder", failureStatus.toString());
                    ClientLogger.instance.log(failureStatus.priority == 5 ? LogLevel.WARN : LogLevel.ERROR, "ml2/PersonEmbedder", failureStatus.toString());
                }
                oneShotCallback.invoke(embeddingResult);
                return;
            }
            case 14: {
                WorkProcessor workProcessor = (WorkProcessor) this.first;
                java.util.concurrent.Future future = (SettableResultFuture) this.second;
                WorkRunner runner = (WorkRunner) this.third;
                // If the wait is interrupted or the work failed, reschedule keeps its default of
                // true, and listeners are told to reschedule.
                try {
                    reschedule = (Boolean) future.get();
                } catch (InterruptedException | ExecutionException ignored) {
                }
                synchronized (workProcessor.lock) {
                    WorkKey workKey = WorkIds.idOf(runner.workSpec);
                    String workSpecId = workKey.workSpecId;
                    // The runner is removed only if it is still the one registered under that work
                    // spec id, so a newer runner registered under the same id stays in place.
                    if (workProcessor.findRunner(workSpecId) == runner) {
                        workProcessor.removeRunner(workSpecId);
                    }
                    LevelPolicy.current().debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);
                    // Listeners are notified in list order while the processor lock is still held.
                    ArrayList listeners = workProcessor.listeners;
                    int listenerSize = listeners.size();

                    while (i < listenerSize) {
                        Object executedListener = listeners.get(i);
                        i++;
                        ((ExecutedListener) executedListener).onExecuted(workKey, reschedule);
                    }
                    return;
                }
            }
            case 15:
                ((BufferSet) this.first).applyEntry((EntryTarget) this.second, (Map.Entry) this.third);
                return;
            default: {
                SurfaceViewPreview surfacePreview = (SurfaceViewPreview) this.first;
                SurfaceRequestInfo request = (SurfaceRequestInfo) this.second;
                SurfaceReleaseListener releaseListener = (SurfaceReleaseListener) this.third;
                SurfaceRequestCallback requestCallback = surfacePreview.requestCallback;
                // Any previous request is cancelled first. If skipNext is set, this one request is
                // declined: the flag is cleared, willNotProvideSurface is called and the
                // completion is set to null.
                requestCallback.cancelPreviousRequest();
                if (requestCallback.skipNext) {
                    requestCallback.skipNext = false;
                    request.willNotProvideSurface();
                    request.completion.setValue(null);
                    return;
                }

                // The request, release listener and target size are stored, and surfaceProvided is
                // reset, before tryToComplete runs, since it works from these fields.
                requestCallback.request = request;
                requestCallback.releaseListener = releaseListener;
                Size targetResolution = request.resolution;
                requestCallback.targetSize = targetResolution;
                requestCallback.surfaceProvided = false;
                // If the request cannot be completed now, the SurfaceView holder is resized to the
                // requested resolution, for example 1280 by 720, and the task returns to wait for
                // a new surface to be created.
                if (requestCallback.tryToComplete()) return;
                DebugLog.debug("SurfaceViewImpl", "Wait for new Surface creation.");
                requestCallback.owner.surfaceView.getHolder().setFixedSize(targetResolution.getWidth(), targetResolution.getHeight());
                return;
            }
        }
    }
}
