/*
 * Runs one of two follow-up steps of a fragment transition effect, picked by which constructor
 * built it. Kind 0 starts the effect's transition in the container. Kind 1 finishes the
 * transition, either ending it at once through an end callback or animating the effect's
 * controller back to the start. Both paths of kind 1 hand effect.completeOperations to the backend
 * to run when it is done.
 */
package unnamed;

import android.util.Log;
import android.view.ViewGroup;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AnimationCompleter extends Lambda implements Function0
{
    public final int kind;
    public final TransitionEffect effect;
    public final ViewGroup container;
    public final Object transition;

    /**
     * Parameter order alone selects the kind: (effect, transition, container) builds kind 1, the
     * completing step.
     */
    public AnimationCompleter(final TransitionEffect effect, final Object transition, final ViewGroup container) {
        super(0);
        this.kind = 1;
        this.effect = effect;
        this.transition = transition;
        this.container = container;
    }

    /**
     * (effect, container, transition) builds kind 0, which only begins the transition.
     */
    public AnimationCompleter(final TransitionEffect effect, final ViewGroup container, final Object transition) {
        super(0);
        this.kind = 0;
        this.effect = effect;
        this.container = container;
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        final kotlin.Unit done = kotlin.Unit.INSTANCE;
        final TransitionEffect effect = this.effect;
        final Object transition = this.transition;
        final ViewGroup container = this.container;
        switch (this.kind) {
            case 0: {
                effect.transitionImpl.beginTransition(container, transition);
                return done;
            }
            default: {
                final ArrayList infos = effect.transitionInfos;
                final TransitionBackend impl = effect.transitionImpl;
                // Any operation that is not seeking ends the transition at once.
                boolean completeImmediately = false;
                final int size = infos.size();
                for (int i = 0; i < size; i++) {
                    if (!((TransitionOperation)((TransitionInfo)infos.get(i)).operation).isSeeking) {
                        completeImmediately = true;
                        break;
                    }
                }
                if (completeImmediately) {
                    // Level 2 is the value of Log.VERBOSE, matching the Log.v call it guards.
                    if (FragmentLogging.isLoggingEnabled(2)) {
                        Log.v("FragmentManager", "Completing animating immediately");
                    }
                    final OnceRunner signal = new OnceRunner();
                    // infos.get(0) is reached only when the loop found a non-seeking entry, so the
                    // list is non-empty here. The end callback is registered for the first info's
                    // fragment, and signal.runOnce() is called right after registration.
                    impl.setOnTransitionEnd(((TransitionOperation)((TransitionInfo)infos.get(0)).operation).fragment, transition, signal, effect::completeOperations);
                    signal.runOnce();
                    return done;
                }
                if (FragmentLogging.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Animating to start");
                }
                final Object controller = effect.controller;
                // getClass() throws NullPointerException when no controller is set, before
                // animateToStart runs.
                controller.getClass();
                impl.animateToStart(controller, effect::completeOperations);
                return done;
            }
        }
    }
}
