/*
 * Builds a screen that hosts one WebView and keeps its page, loading, error and orientation state
 * in remembered slots, along with the helpers its callbacks rely on. DefaultActivityContent
 * creates each state holder once and wires them into NumberAuthBridge, LifecycleEffect,
 * WebViewBuilder and BackPressAction. It lays NetworkErrorScreen over the page whenever an error
 * message is set. updateBoardOrientation and applyScreenOrientation switch the requested
 * orientation when the current URL enters or leaves a board page. isTrustedHost, isNonSiteUrl and
 * isStaticScript sort URLs by scheme, host and path, injectSafeAreaInsets pushes window insets
 * into page CSS variables, and showNetworkError with describeError turn a failed load into visible
 * error state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.graphics.Insets;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import androidx.lifecycle.LifecycleOwner;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public abstract class WebPageUtilsKt {
    /**
     * Read by isTrustedHost, which compares lowercased hosts against these entries either exactly
     * or as a parent domain.
     */
    public static final List<String> trustedHosts = CollectionsKt.listOf(new String[]{"partner.example", "checkout.example"});

    /**
     * Holds every code in mainFrameErrorCodes plus -1 and -9; both sets are filled in the static
     * block at the end of the class.
     */
    public static final Set<Integer> allErrorCodes;
    public static final Set<Integer> mainFrameErrorCodes;
    /**
     * Extensions accepted by isStaticScript, without the dot, compared against a lowercased name.
     */
    public static final Set<String> scriptExtensions;
    /**
     * Lowercased file names that isStaticScript rejects even though they end in an accepted
     * extension.
     */
    public static final Set<String> serviceWorkerFiles;

    /**
     * The defaults mask picks which parameters take their default: bit 1 intent (null), 2 startUrl
     * (null), 4 orientationControl (true), 8 onBack (null), 0x10 onPageEvent (null), 0x20
     * observeLifecycle (false) and 0x100 modifier (ModifierCompanion.INSTANCE). The defaults are applied only inside the
     * full pass below.
     */
    public static final void DefaultActivityContent(Intent intent, String startUrl, boolean orientationControl, Function0 onBack,
            Function0 onPageEvent, boolean observeLifecycle, String clientTag, Modifier modifier, Composer composer, int changed,
            int defaults) {
        ModifierCompanion emptyModifier = ModifierCompanion.INSTANCE;
        composer.startRestartGroup(-1590917244);
        // Change-tracking bits per parameter, as laid out by the Compose compiler
        int intentDefault = defaults & 1;
        int dirty;
        // A defaulted parameter sets both flags of its group: 6 here, 0x30 for startUrl, and so on.
        // Otherwise changedInstance or changed picks the upper or lower flag, e.g. 4 or 2 for
        // intent.
        if (intentDefault != 0) {
            dirty = changed | 6;
        } else {
            dirty = (composer.changedInstance(intent) ? 4 : 2) | changed;
        }
        int urlDefault = defaults & 2;
        String url = startUrl;
        if (urlDefault != 0) {
            dirty |= 0x30;
        } else {
            dirty |= composer.changed(startUrl) ? 32 : 16;
        }
        int orientationDefault = defaults & 4;
        if (orientationDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changed(orientationControl) ? 256 : 128;
        }
        int backDefault = defaults & 8;
        Function0 backAction = onBack;
        if (backDefault != 0) {
            dirty |= 0xc00;
        } else {
            dirty |= composer.changedInstance(onBack) ? 2048 : 1024;
        }
        int pageEventDefault = defaults & 0x10;
        Function0 pageEventAction = onPageEvent;
        if (pageEventDefault != 0) {
            dirty |= 0x6000;
        } else {
            dirty |= composer.changedInstance(onPageEvent) ? 16384 : 8192;
        }
        int lifecycleDefault = defaults & 0x20;
        if (lifecycleDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= composer.changed(observeLifecycle) ? 131072 : 65536;
        }
        // Sets two whole groups at once, 0x180000 and 0xc00000, without checking any argument.
        dirty |= 0xd80000;
        int modifierDefault = defaults & 0x100;
        if (modifierDefault != 0) {
            dirty |= 0x6000000;
        } else if ((0x6000000 & changed) == 0) {
            dirty |= composer.changed(modifier) ? 67108864 : 33554432;
        }
        Intent restartIntent;
        String tag;
        Modifier appliedModifier;
        // The body runs only when composer.shouldExecute returns true; otherwise the else branch
        // calls composer.skipToGroupEnd and keeps the incoming arguments. 0x2492493 is 38347923, so
        // the flag passed is false only when the lowest flag of every group (2, 16, 128, 1024, …)
        // is set, and bit 0 is left out of that test.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2492493) != 38347922)) {
            // Resolves the defaults named in the mask; from here on the local copies, not the
            // parameters, hold the values this pass uses.
            Intent activeIntent = intentDefault != 0 ? null : intent;
            if (urlDefault != 0) {
                url = null;
            }
            if (orientationDefault != 0) {
                orientationControl = true;
            }
            if (backDefault != 0) {
                backAction = null;
            }
            if (pageEventDefault != 0) {
                pageEventAction = null;
            }
            if (lifecycleDefault != 0) {
                observeLifecycle = false;
            }
            appliedModifier = modifierDefault != 0 ? emptyModifier : modifier;
            EmptySentinel empty = EmptySentinel.EMPTY;
            // Every remembered object follows this pattern: the value read with
            // composer.rememberedValue is replaced only when it equals EmptySentinel.EMPTY, and the
            // new object is stored with composer.updateRememberedValue, so later passes reuse the
            // first instance.
            Object webViewSlot = composer.rememberedValue();
            if (webViewSlot == empty) {
                webViewSlot = TraceNames.mutableStateOf(null);
                composer.updateRememberedValue(webViewSlot);
            }
            MutableState webViewState = (MutableState) webViewSlot;
            // A new PermissionContract(2) contract is built on every pass, while onResult is created only once;
            // the registration below receives only the rememberUpdatedState wrapper of onResult.
            PermissionContract contract = new PermissionContract(2);
            Object resultSlot = composer.rememberedValue();
            if (resultSlot == empty) {
                resultSlot = new WebViewStateCallback(webViewState, 0);
                composer.updateRememberedValue(resultSlot);
            }
            Function1 onResult = (Function1) resultSlot;
            TraceNames.rememberUpdatedState(contract, composer);
            MutableState currentOnResult = TraceNames.rememberUpdatedState(onResult, composer);
            Object[] inputs = new Object[0];
            Object keyFactorySlot = composer.rememberedValue();
            if (keyFactorySlot == empty) {
                keyFactorySlot = new LauncherKeyFactory(1);
                composer.updateRememberedValue(keyFactorySlot);
            }
            Function0 keyFactory = (Function0) keyFactorySlot;
            Object[] inputsCopy = Arrays.copyOf(inputs, 0);
            // The launcher key's name is composer.compoundKeyHash written in base 36, so for
            // example 1295 becomes "zz"; it is the key looked up in stateRegistry.
            long keyHash = composer.compoundKeyHash;
            CharsKt.checkRadix(36);
            String hashKey = Long.toString(keyHash, 36);
            hashKey.getClass();
            SaveableStateRegistry stateRegistry = (SaveableStateRegistry) composer.consume(LocalValues.saveableStateRegistry);
            Object holderSlot = composer.rememberedValue();
            Saver saver = Saver.AUTO;
            if (holderSlot == empty) {
                Object consumed;
                Object restoredValue;
                // A value saved under hashKey is converted back through saver.restore; keyFactory
                // supplies a fresh initial value only when nothing was saved or the conversion
                // gave null.
                if (stateRegistry != null && (consumed = stateRegistry.consumeRestored(hashKey)) != null) {
                    restoredValue = saver.restore.invoke(consumed);
                } else {
                    restoredValue = null;
                }
                Object initialValue = restoredValue == null ? keyFactory.invoke() : restoredValue;
                holderSlot = new SaveableHolder(saver, stateRegistry, hashKey, initialValue, inputsCopy);
                composer.updateRememberedValue(holderSlot);
            }
            SaveableHolder holder = (SaveableHolder) holderSlot;
            Object launcherKey;
            // The stored key holder.value is reused only when holder.inputs equals the empty inputs array;
            // in any other case, or if that key is null, keyFactory makes a new one.
            if (Arrays.equals(inputsCopy, holder.inputs)) {
                launcherKey = holder.value;
            } else {
                launcherKey = null;
            }
            if (launcherKey == null) {
                launcherKey = keyFactory.invoke();
            }
            // The SaveableHolderUpdate is rebuilt whenever any of these six values reports a change, and is
            // then handed to Coroutines.sideEffect.
            boolean holderChanged = composer.changedInstance(holder) | composer.changedInstance(saver) | composer.changedInstance(stateRegistry)
                    | composer.changed(hashKey) | composer.changedInstance(launcherKey) | composer.changedInstance(inputsCopy);
            Object holderUpdateSlot = composer.rememberedValue();
            if (holderChanged || holderUpdateSlot == empty) {
                holderUpdateSlot = new SaveableHolderUpdate(holder, saver, stateRegistry, hashKey, launcherKey, inputsCopy, 0);
                composer.updateRememberedValue(holderUpdateSlot);
            }
            Coroutines.sideEffect((Function0) holderUpdateSlot, composer);
            // The cast requires keyFactory and the saver to produce a String.
            String key = (String) launcherKey;
            ActivityResultRegistryOwner registryOwner = (ActivityResultRegistryOwner) composer.consume(LocalValues.activityResultRegistryOwner);
            // When the local supplies no owner, the context is unwrapped through getBaseContext
            // until an owner appears or a non-wrapper is reached. Any ContextWrapper left after
            // the loop is therefore an owner, so the cast holds.
            if (registryOwner == null) {
                composer.startReplaceGroup(1213380307);
                // Walk the context chain looking for a registry owner
                Context context = (Context) composer.consume(LocalValues.context);
                while (context instanceof ContextWrapper && !(context instanceof ActivityResultRegistryOwner)) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                registryOwner = context instanceof ContextWrapper ? (ActivityResultRegistryOwner) context : null;
            } else {
                composer.startReplaceGroup(1213379439);
            }
            composer.end(false);
            // With no owner the method logs an error and returns at once, so none of the
            // state below is created and no RestartContent is stored for this pass.
            if (registryOwner == null) {
                Log.e("DefaultActivity", "No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner");
                return;
            }
            ActivityResultRegistry activityResultRegistry = registryOwner.getActivityResultRegistry();
            Object launcherHolderSlot = composer.rememberedValue();
            if (launcherHolderSlot == empty) {
                launcherHolderSlot = new LauncherHolder();
                composer.updateRememberedValue(launcherHolderSlot);
            }
            LauncherHolder launcherHolder = (LauncherHolder) launcherHolderSlot;
            Object launcherSlot = composer.rememberedValue();
            if (launcherSlot == empty) {
                launcherSlot = new LauncherResultForwarder(launcherHolder);
                composer.updateRememberedValue(launcherSlot);
            }
            LauncherResultForwarder launcher = (LauncherResultForwarder) launcherSlot;
            // The LauncherRegistration is rebuilt when the launcher holder, registry, key, contract or
            // wrapped callback reports a change; its DisposableEffect is rebuilt when the registry, key or contract
            // does.
            boolean registrationChanged = composer.changedInstance(launcherHolder) | composer.changedInstance(activityResultRegistry)
                    | composer.changed(key) | composer.changedInstance(contract) | composer.changed(currentOnResult);
            Object registrationSlot = composer.rememberedValue();
            if (registrationChanged || registrationSlot == empty) {
                registrationSlot = new LauncherRegistration(launcherHolder, activityResultRegistry, key, contract, currentOnResult);
                composer.updateRememberedValue(registrationSlot);
            }
            Function1 registration = (Function1) registrationSlot;
            boolean keysChanged = composer.changed(activityResultRegistry) | composer.changed(key);
            boolean effectChanged = composer.changed(contract) | keysChanged;
            Object effectSlot = composer.rememberedValue();
            if (effectChanged || effectSlot == empty) {
                effectSlot = new Coroutines.DisposableEffect(registration);
                composer.updateRememberedValue(effectSlot);
            }
            Coroutines.DisposableEffect registrationEffect = (Coroutines.DisposableEffect) effectSlot;
            // Screen state starts with no error message, an empty error URL, loading off, the
            // error hidden, no pending error with code 0, landscape false, no board override and
            // no current URL.
            Object errorMessageSlot = composer.rememberedValue();
            if (errorMessageSlot == empty) {
                errorMessageSlot = TraceNames.mutableStateOf(null);
                composer.updateRememberedValue(errorMessageSlot);
            }
            MutableState errorMessageState = (MutableState) errorMessageSlot;
            Object errorUrlSlot = composer.rememberedValue();
            if (errorUrlSlot == empty) {
                errorUrlSlot = TraceNames.mutableStateOf("");
                composer.updateRememberedValue(errorUrlSlot);
            }
            MutableState errorUrlState = (MutableState) errorUrlSlot;
            Object loadingSlot = composer.rememberedValue();
            if (loadingSlot == empty) {
                loadingSlot = TraceNames.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(loadingSlot);
            }
            MutableState loadingState = (MutableState) loadingSlot;
            Object errorVisibleSlot = composer.rememberedValue();
            if (errorVisibleSlot == empty) {
                errorVisibleSlot = TraceNames.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(errorVisibleSlot);
            }
            MutableState errorVisibleState = (MutableState) errorVisibleSlot;
            Object pendingErrorSlot = composer.rememberedValue();
            if (pendingErrorSlot == empty) {
                pendingErrorSlot = TraceNames.mutableStateOf(null);
                composer.updateRememberedValue(pendingErrorSlot);
            }
            MutableState pendingErrorState = (MutableState) pendingErrorSlot;
            Object pendingCodeSlot = composer.rememberedValue();
            if (pendingCodeSlot == empty) {
                pendingCodeSlot = TraceNames.mutableStateOf(0);
                composer.updateRememberedValue(pendingCodeSlot);
            }
            MutableState pendingCodeState = (MutableState) pendingCodeSlot;
            Object landscapeSlot = composer.rememberedValue();
            if (landscapeSlot == empty) {
                landscapeSlot = TraceNames.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(landscapeSlot);
            }
            MutableState landscapeState = (MutableState) landscapeSlot;
            Object boardModeSlot = composer.rememberedValue();
            if (boardModeSlot == empty) {
                boardModeSlot = TraceNames.mutableStateOf(null);
                composer.updateRememberedValue(boardModeSlot);
            }
            MutableState boardModeState = (MutableState) boardModeSlot;
            Object currentUrlSlot = composer.rememberedValue();
            if (currentUrlSlot == empty) {
                currentUrlSlot = TraceNames.mutableStateOf(null);
                composer.updateRememberedValue(currentUrlSlot);
            }
            MutableState currentUrlState = (MutableState) currentUrlSlot;
            Object handlerSlot = composer.rememberedValue();
            if (handlerSlot == empty) {
                // Bound to the main looper, so work posted to it runs on the main thread; the
                // handler goes to WebViewBuilder.
                handlerSlot = new Handler(Looper.getMainLooper());
                composer.updateRememberedValue(handlerSlot);
            }
            Handler handler = (Handler) handlerSlot;
            LifecycleOwner lifecycleOwner = (LifecycleOwner) composer.consume(LocalValues.lifecycleOwner);
            Object localContext = composer.consume(LocalValues.context);
            // activity is null whenever the local context is not itself an Activity, and
            // applyScreenOrientation then does nothing.
            Activity activity = localContext instanceof Activity ? (Activity) localContext : null;
            // The pending error and code are read on every pass and passed to launchedEffect with
            // ErrorStateTask. That task holds the pending-error, message, loading, visibility and
            // error-URL states.
            String pendingError = (String) pendingErrorState.getValue();
            Integer pendingCode = ((Number) pendingCodeState.getValue()).intValue();
            Object errorTaskSlot = composer.rememberedValue();
            if (errorTaskSlot == empty) {
                errorTaskSlot = new ErrorStateTask(pendingErrorState, errorMessageState, loadingState, errorVisibleState,
                        errorUrlState, null);
                composer.updateRememberedValue(errorTaskSlot);
            }
            Coroutines.launchedEffect(pendingError, pendingCode, (Function2) errorTaskSlot, composer);
            Object bridgeSlot = composer.rememberedValue();
            if (bridgeSlot == empty) {
                // Created only once, so the bridge keeps the activity from the first pass, along
                // with setters that write webViewState and currentUrlState.
                bridgeSlot = new NumberAuthBridge(new ActivityLambda(12, activity), new StateSetter(webViewState, 0),
                        new StateSetter(currentUrlState, 1));
                composer.updateRememberedValue(bridgeSlot);
            }
            NumberAuthBridge numberAuthBridge = (NumberAuthBridge) bridgeSlot;
            boolean bridgeChanged = composer.changedInstance(numberAuthBridge);
            Object bridgeEffectSlot = composer.rememberedValue();
            if (bridgeChanged || bridgeEffectSlot == empty) {
                bridgeEffectSlot = new BridgeLambda(12, numberAuthBridge);
                composer.updateRememberedValue(bridgeEffectSlot);
            }
            Coroutines.disposableEffect(numberAuthBridge, (Function1) bridgeEffectSlot, composer);
            WebView webView = (WebView) webViewState.getValue();
            // Each (dirty & mask) == value test picks out a group's upper flag: 256 for
            // orientationControl and 131072 for observeLifecycle, set by composer.changed or passed
            // in through changed. Together with changes to activity, the bridge or lifecycleOwner,
            // these decide whether LifecycleEffect is rebuilt.
            int orientationBits = dirty & 0x380;
            boolean lifecycleChanged = (0x70000 & dirty) == 131072 | orientationBits == 256 | composer.changedInstance(activity)
                    | composer.changedInstance(numberAuthBridge) | composer.changedInstance(lifecycleOwner);
            Object lifecycleSlot = composer.rememberedValue();
            if (lifecycleChanged || lifecycleSlot == empty) {
                lifecycleSlot = new LifecycleEffect(lifecycleOwner, observeLifecycle, numberAuthBridge, webViewState,
                        currentUrlState, landscapeState, orientationControl, activity);
                composer.updateRememberedValue(lifecycleSlot);
            }
            Coroutines.disposableEffect(lifecycleOwner, webView, (Function1) lifecycleSlot, composer);
            // composer.inserting selects composer.createNode with the NodeSlots.CONSTRUCTOR
            // factory, otherwise composer.useNode; the Updater calls then pass measurePolicy,
            // localMap, hashCode and a modifier built from emptyModifier. appliedModifier goes to
            // androidView instead.
            MeasurePolicy measurePolicy = BoxUtils.boxPolicy(Alignments.TOP_START, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionContext localMap = composer.currentCompositionLocalMap();
            Modifier materializedModifier = ObjectUtils.materializeModifier(composer, emptyModifier);
            NodeSlots.CONSTRUCTOR.getClass();
            ComposeNodeFactory nodeFactory = NodeSlots.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(composer, NodeSlots.SET_MEASURE_POLICY, measurePolicy);
            Updater.set(composer, NodeSlots.SET_RESOLVED_LOCALS, localMap);
            Updater.setKeyHash(composer, hashCode, NodeSlots.SET_COMPOSITE_KEY_HASH);
            Updater.applyHook(composer, NodeSlots.NODE_HOOK);
            Updater.set(composer, NodeSlots.SET_MODIFIER, materializedModifier);
            // WebViewBuilder captures nearly all screen state. It is rebuilt when the launcher,
            // activity, handler, intent or bridge reports a change, or when orientationControl,
            // onPageEvent or startUrl carry their upper flag (256, 16384, 32).
            boolean factoryChanged = composer.changedInstance(launcher) | orientationBits == 256 | composer.changedInstance(activity)
                    | composer.changedInstance(handler) | (0xe000 & dirty) == 16384 | composer.changedInstance(activeIntent)
                    | composer.changedInstance(numberAuthBridge) | composer.changedInstance(null) | (dirty & 0x70) == 32;
            Object factorySlot = composer.rememberedValue();
            if (factoryChanged || factorySlot == empty) {
                factorySlot = new WebViewBuilder(numberAuthBridge, url, webViewState, launcher, loadingState,
                        errorMessageState, errorVisibleState, currentUrlState, pendingErrorState, pendingCodeState,
                        boardModeState, landscapeState, orientationControl, activity, errorUrlState, handler,
                        pageEventAction, activeIntent);
                composer.updateRememberedValue(factorySlot);
            }
            Function1 factory = (Function1) factorySlot;
            Object releaseSlot = composer.rememberedValue();
            if (releaseSlot == empty) {
                releaseSlot = new WebViewStateCallback(webViewState, 1);
                composer.updateRememberedValue(releaseSlot);
            }
            // dirty >> 21 & 0x70 moves the modifier group into the second group, so 67108864
            // (0x4000000) becomes 0x20, and 0xc00 is ORed in. WebViewStateCallback in mode 1 goes
            // alongside the factory.
            ObjectUtils.androidView(factory, appliedModifier, (Function1) releaseSlot, null, composer, dirty >> 21 & 0x70 | 0xc00, 20);
            String errorMessage = (String) errorMessageState.getValue();
            // The overlay depends only on errorMessage being non-null; errorVisibleState does not
            // gate it here.
            if (errorMessage == null) {
                composer.startReplaceGroup(-171086641);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-171086640);
                String errorUrl = (String) errorUrlState.getValue();
                boolean loading = (Boolean) loadingState.getValue();
                boolean messageChanged = composer.changed(errorMessage);
                Object retrySlot = composer.rememberedValue();
                // RetryAction is rebuilt when the message text changes; it receives loadingState
                // and webViewState.
                if (messageChanged || retrySlot == empty) {
                    retrySlot = new RetryAction(errorMessage, loadingState, webViewState, 0);
                    composer.updateRememberedValue(retrySlot);
                }
                NetworkErrorScreen.render(errorUrl, loading, (Function0) retrySlot, null, composer, 0);
                composer.end(false);
            }
            // Rebuilt when onBack carries its upper flag 2048 or the activity reports a change;
            // BackPressAction gets onBack, the activity and webViewState.
            boolean backChanged = (dirty & 0x1c00) == 2048 | composer.changedInstance(activity);
            Object backSlot = composer.rememberedValue();
            if (backChanged || backSlot == empty) {
                backSlot = new BackPressAction(backAction, activity, webViewState, 2);
                composer.updateRememberedValue(backSlot);
            }
            SpacerCompose.backHandler(true, (Function0) backSlot, composer, 0);
            composer.end(true);
            restartIntent = activeIntent;
            // A full pass always records AndroidE2E as the restart tag, whatever clientTag was.
            tag = "AndroidE2E";
        } else {
            // On a skipped pass nothing is composed, and the original arguments, including
            // clientTag, go to the restart unchanged because no defaults were applied.
            composer.skipToGroupEnd();
            restartIntent = intent;
            tag = clientTag;
            appliedModifier = modifier;
        }
        // When composer.endRestartGroup yields a scope, its block field receives a RestartContent
        // holding the values of this pass plus the original changed and defaults masks.
        RecomposeScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new RestartContent(restartIntent, url, orientationControl, backAction, pageEventAction,
                    observeLifecycle, tag, appliedModifier, changed, defaults);
        }
    }

    /**
     * Does nothing unless enabled is true and activity is non-null. The controller class depends on SDK
     * level: InsetsControllerApi35 mode 1 from 35, InsetsControllerCompat mode 1 from 30, InsetsControllerApi26 from 26, and InsetsControllerCompat mode 0 below that. landscape
     * true requests orientation 6, hides the system bars, lets a swipe show them, and adds window flag 128. landscape false requests 1,
     * shows the bars and clears flag 128, so each branch undoes the other's flag.
     */
    public static final void applyScreenOrientation(boolean enabled, Activity activity, boolean landscape) {
        InsetsControllerCompat controller;
        if (enabled && activity != null) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            ViewInsetsHelper viewHandle = new ViewInsetsHelper(decorView);
            if (Build.VERSION.SDK_INT >= 35) {
                controller = new InsetsControllerApi35(window, viewHandle, 1);
            } else if (Build.VERSION.SDK_INT >= 30) {
                controller = new InsetsControllerCompat(window, viewHandle, 1);
            } else if (Build.VERSION.SDK_INT >= 26) {
                controller = new InsetsControllerApi26(window, viewHandle, 0);
            } else {
                controller = new InsetsControllerCompat(window, viewHandle, 0);
            }
            if (landscape) {
                activity.setRequestedOrientation(6);
                controller.hideSystemBars();
                controller.showTransientBarsBySwipe();
                window.addFlags(128);
                return;
            }

            activity.setRequestedOrientation(1);
            controller.showSystemBars();
            window.clearFlags(128);
        }
    }

    /**
     * Changes landscape and calls applyScreenOrientation only when the resolved board mode differs
     * from the stored value, so repeated calls for the same URL leave the activity alone.
     */
    public static final void updateBoardOrientation(MutableState boardOverride, MutableState currentUrl, MutableState landscape,
            boolean orientationControl, Activity activity) {
        Boolean forcedBoard = (Boolean) boardOverride.getValue();
        boolean boardMode;
        if (forcedBoard != null) {
            boardMode = forcedBoard;
        } else {
            String url = (String) currentUrl.getValue();
            boardMode = false;
            if (url != null && url.length() != 0) {
                Object parsed;
                try {
                    parsed = Uri.parse(url).getPath();
                } catch (Throwable error) {
                    // A parse failure is wrapped in Result.Failure and treated like a missing path, i.e. an
                    // empty string, which gives false.
                    parsed = new Result.Failure(error);
                }
                String path = (String) (parsed instanceof Result.Failure ? null : parsed);
                if (path == null) {
                    path = "";
                }
                if (path.equals("/board.html") || path.endsWith("/board.html")) {
                    boardMode = true;
                }
            }
        }
        if (boardMode == ((Boolean) landscape.getValue()).booleanValue()) {
            return;
        }
        landscape.setValue(boardMode);
        applyScreenOrientation(orientationControl, activity, boardMode);
    }

    /**
     * A null current URL becomes the empty string, which has no scheme, so isNonSiteUrl returns
     * false.
     */
    public static final boolean isNonSitePage(MutableState currentUrl) {
        String url = (String) currentUrl.getValue();
        if (url == null) {
            url = "";
        }
        return isNonSiteUrl(url);
    }

    /**
     * Does nothing without a WebView. With null insets it looks them up through getRootWindowInsets for the
     * view, and stops if none are found.
     */
    public static final void injectSafeAreaInsets(MutableState webViewState, WindowInsets insets) {
        WebView webView = (WebView) webViewState.getValue();
        if (webView != null) {
            if (insets == null) {
                insets = webView.getRootWindowInsets();
                if (insets == null) {
                    return;
                }
            }
            Insets safeArea = insets.getInsets(647);
            safeArea.getClass();
            int bottom = safeArea.bottom;
            // The value cannot go below zero: if insets.getInsets(8).bottom is 900 and the safe-area bottom
            // is 66, imeHeight is 834; if it is 40, imeHeight is 0.
            int imeHeight = Math.max(0, insets.getInsets(8).bottom - bottom);
            float density = webView.getResources().getDisplayMetrics().density;
            // Sets five CSS custom properties from safeArea.top, bottom, safeArea.left, safeArea.right and
            // imeHeight, each converted by toCssPixels; at density 2.75, 66 becomes 24px. The
            // kdaime event is dispatched on window only after all five are set.
            webView.evaluateJavascript("var s=document.documentElement.style;s.setProperty('--sat','" + toCssPixels(safeArea.top, density) + "');s.setProperty('--sab','" + toCssPixels(bottom, density) + "');s.setProperty('--sal','" + toCssPixels(safeArea.left, density) + "');s.setProperty('--sar','" + toCssPixels(safeArea.right, density) + "');s.setProperty('--ime','" + toCssPixels(imeHeight, density) + "');window.dispatchEvent(new CustomEvent('kdaime'))", null);
        }
    }

    /**
     * Divides in float and rounds half up: 100 at density 3.0 is 33.33 and gives 33px. With density at
     * 0, any positive pixels rounds to Integer.MAX_VALUE.
     */
    public static final String toCssPixels(int pixels, float density) {
        return Math.round(pixels / density) + "px";
    }

    /**
     * Falls back to the fixed app URL when the current URL is null or empty, and logs cause, message
     * and that page at warning level to both Log and ClientLogger. It then turns loading off,
     * turns errorVisible on, stores message as the errorMessage and the page URL as errorUrl. A non-null
     * errorMessage is what makes DefaultActivityContent show NetworkErrorScreen.
     */
    public static final void showNetworkError(MutableState currentUrl, MutableState loading, MutableState errorVisible, MutableState errorMessage,
            MutableState errorUrl, String cause, String message) {
        String pageUrl = (String) currentUrl.getValue();
        if (pageUrl != null) {
            if (pageUrl.length() <= 0) {
                pageUrl = null;
            }
            if (pageUrl == null) {
                pageUrl = "https://app-host.example:443/app/";
            }
        } else {
            pageUrl = "https://app-host.example:443/app/";
        }
        String logMessage = cause + " ⇒ 亮网络错误页（" + message + "，页面 " + pageUrl + "）";
        Log.w("DefaultActivity", logMessage);
        ClientLogger.instance.log(LogLevel.WARN, "DefaultActivity", logMessage);
        loading.setValue(Boolean.FALSE);
        errorVisible.setValue(Boolean.TRUE);
        errorMessage.setValue(message);
        errorUrl.setValue(pageUrl);
    }

    /**
     * Maps seven negative codes, which are allErrorCodes without -1, to their own user-facing
     * messages. -1 and every other code, positive ones included, get the general network-failure
     * message.
     */
    public static final String describeError(int errorCode) {
        if (errorCode != -15) {
            if (errorCode != -11) {
                if (errorCode != -2) {
                    if (errorCode != -9) {
                        if (errorCode != -8) {
                            if (errorCode != -7) {
                                if (errorCode != -6) {
                                    return "网络连接异常";
                                }
                                return "无法连接到服务器";
                            }
                            return "网络读写失败";
                        }
                        return "连接服务器超时";
                    }
                    return "重定向次数过多";
                }
                return "无法解析服务器地址";
            }
            return "安全连接失败（网络不稳定）";
        }
        return "服务器繁忙";
    }

    /**
     * Only http or https URLs with a host qualify, with scheme and host compared in lowercase. A
     * host matches an entry exactly or as a subdomain: shop.partner.example matches
     * partner.example, but notpartner.example does not, because the suffix test needs the leading
     * dot. A parse failure is wrapped in Result.Failure and gives false.
     */
    public static final boolean isTrustedHost(String url) {
        Object parsed;
        try {
            parsed = Uri.parse(url);
        } catch (Throwable error) {
            parsed = new Result.Failure(error);
        }
        Uri uri = (Uri) (parsed instanceof Result.Failure ? null : parsed);
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            return false;
        }
        String lowerScheme = scheme.toLowerCase(Locale.ROOT);
        if (!lowerScheme.equals("http") && !lowerScheme.equals("https")) {
            return false;
        }
        String host = uri.getHost();
        if (host == null) {
            return false;
        }
        String lowerHost = host.toLowerCase(Locale.ROOT);
        List<String> hosts = trustedHosts;
        if (hosts == null || !hosts.isEmpty()) {
            for (String trusted : hosts) {
                if (lowerHost.equals(trusted) || lowerHost.endsWith("." + trusted)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Works on the text that the two substringBefore calls leave, keeping what follows the last
     * '/', lowercased. Empty names and serviceWorkerFiles entries are rejected before
     * the extension test. A name with no dot gets an empty extension, which scriptExtensions does
     * not contain, so it returns false.
     */
    public static final boolean isStaticScript(String url) {
        String path = StringsKt.substringBefore(url, '#', url);
        path = StringsKt.substringBefore(path, '?', path);
        int slashIndex = path.lastIndexOf('/');
        if (slashIndex != -1) {
            path = path.substring(slashIndex + 1, path.length());
        }
        String fileName = path.toLowerCase(Locale.ROOT);
        if (fileName.length() == 0 || serviceWorkerFiles.contains(fileName)) {
            return false;
        }
        int dotIndex = fileName.lastIndexOf('.');
        String extension;
        if (dotIndex == -1) {
            extension = "";
        } else {
            extension = fileName.substring(dotIndex + 1, fileName.length());
        }
        return scriptExtensions.contains(extension);
    }

    /**
     * True only for http or https URLs whose host equals the app host name, ignoring case, and
     * whose path is neither /site nor starts with /site/. Null-scheme, unparseable or
     * non-web input gives false, so it never counts as a non-site page.
     */
    public static final boolean isNonSiteUrl(String url) {
        Object parsed;
        try {
            parsed = Uri.parse(url);
        } catch (Throwable error) {
            parsed = new Result.Failure(error);
        }
        Uri uri = (Uri) (parsed instanceof Result.Failure ? null : parsed);
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            return false;
        }
        String lowerScheme = scheme.toLowerCase(Locale.ROOT);
        if (!lowerScheme.equals("http") && !lowerScheme.equals("https")) {
            return false;
        }
        if (!StringsKt.equals(uri.getHost(), "app-host.example", true)) {
            return false;
        }
        String path = uri.getPath();
        if (path == null) {
            path = "";
        }
        boolean sitePath = path.equals("/site") || StringsKt.startsWith(path, "/site/", false);
        return !sitePath;
    }

    static {
        allErrorCodes = SetsKt.setOf(new Integer[]{-2, -6, -8, -7, -1, -15, -9, -11});
        mainFrameErrorCodes = SetsKt.setOf(new Integer[]{-2, -6, -8, -7, -15, -11});
        scriptExtensions = SetsKt.setOf(new String[]{"js", "css", "mjs"});
        serviceWorkerFiles = SetsKt.setOf(new String[]{"sw.js", "sw-register.js"});
    }
}
