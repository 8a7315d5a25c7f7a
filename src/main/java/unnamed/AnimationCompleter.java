package unnamed;

import android.util.Log;
import android.view.ViewGroup;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AnimationCompleter extends Lambda implements Function0
{
    public final int kind;
    public final TransitionEffect manager;
    public final ViewGroup container;
    public final Object transition;

    /**
     * The two constructors differ only in argument order: (transition, container) selects kind 1
     * and (container, transition) kind 0, so swapping arguments changes behaviour.
     */
    public AnimationCompleter(final TransitionEffect manager, final Object transition, final ViewGroup container) {
        super(0);
        this.kind = 1;
        this.manager = manager;
        this.transition = transition;
        this.container = container;
    }

    public AnimationCompleter(final TransitionEffect manager, final ViewGroup container, final Object transition) {
        super(0);
        this.kind = 0;
        this.manager = manager;
        this.container = container;
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        final kotlin.Unit done = kotlin.Unit.INSTANCE;
        final TransitionEffect manager = this.manager;
        final Object transition = this.transition;
        final ViewGroup container = this.container;
        switch (this.kind) {
            case 0: {
                manager.transitionImpl.beginTransition(container, transition);
                return done;
            }
            default: {
                final ArrayList infos = manager.transitionInfos;
                final TransitionBackend impl = manager.transitionImpl;
                // Any operation that is not seeking ends the transition at once.
                boolean completeImmediately = false;
                final int size = infos.size();
                // A single non-seeking operation is enough. With no infos the loop never runs, and
                // control goes to animateToStart.
                for (int i = 0; i < size; i++) {
                    if (!((TransitionOperation)((TransitionInfo)infos.get(i)).operation).isSeeking) {
                        completeImmediately = true;
                        break;
                    }
                }
                if (completeImmediately) {
                    if (FragmentLogging.isLoggingEnabled(2)) {
                        Log.v("FragmentManager", "Completing animating immediately");
                    }
                    final OnceRunner signal = new OnceRunner();
                    // get(0) cannot fail here, because the flag is only set inside the loop over a
                    // non-empty list.
                    impl.setOnTransitionEnd(((TransitionOperation)((TransitionInfo)infos.get(0)).operation).fragment, transition, signal, manager::completeOperations);
                    // The signal goes to setOnTransitionEnd before it is cancelled; keep that
                    // order.
                    signal.runOnce();
                    return done;
                }
                if (FragmentLogging.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Animating to start");
                }
                final Object controller = manager.controller;
                // A null controller throws NullPointerException here, before animateToStart.
                controller.getClass();
                impl.animateToStart(controller, manager::completeOperations);
                return done;
            }
        }
    }
}
