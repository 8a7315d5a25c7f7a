/*
 * Stand-in for a merged class of the bundled UI runtime: the spacer composable and the back
 * handler. An enabled back handler takes the Activity's back presses while its group is in the
 * composition; the one composed last wins, and ContentHost.handleBack runs it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SpacerCompose {
    private SpacerCompose() {
    }

    public static void spacer(Composer composer, Modifier modifier) {
        composer.emitNode("Spacer", modifier);
        composer.end(true);
    }

    public static void backHandler(boolean enabled, Function0 onBack, Composer composer, int changed) {
        Object stored = composer.rememberedValue();
        if (stored == EmptySentinel.EMPTY) {
            stored = new BackCallback(composer.composition);
            composer.updateRememberedValue(stored);
        }
        BackCallback callback = (BackCallback) stored;
        callback.enabled = enabled;
        callback.onBack = onBack;
    }

    static final class BackCallback implements RememberObserver {
        final Composition composition;
        boolean enabled;
        Function0 onBack;

        BackCallback(Composition composition) {
            this.composition = composition;
        }

        @Override
        public void onRemembered() {
            composition.backCallbacks.add(this);
        }

        @Override
        public void onForgotten() {
            composition.backCallbacks.remove(this);
        }

        @Override
        public void onAbandoned() {
        }
    }
}
