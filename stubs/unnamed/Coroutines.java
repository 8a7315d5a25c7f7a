/*
 * Stand-in for a merged class of the bundled UI runtime: the effect composables. A launched
 * effect runs its suspend block in the composition's main-thread scope from the pass that
 * remembers it, and is cancelled when its keys change or its group leaves. A disposable effect
 * runs when remembered and is disposed likewise; a side effect runs after each pass.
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
    private Coroutines() {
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

    private static final class DisposableEffect implements RememberObserver {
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
