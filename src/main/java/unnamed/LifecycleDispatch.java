/*
 * Lifecycle observer with two behaviours picked by kind, each casting the three stored objects
 * differently. Kind 0 runs a setup callback when the owner starts and disposes of its result when
 * it stops. Any other kind adds a registered callback to a registry once the lifecycle reaches a
 * target state. It removes the callback when the lifecycle moves back below that state or is
 * destroyed.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class LifecycleDispatch implements LifecycleEventObserver
{
    public final int kind;
    public final Object target;
    public final Serializable event;
    public final Object callback;
    
    public LifecycleDispatch(final Object target, final Serializable event, final Object callback, final int kind) {
        this.kind = kind;
        this.target = target;
        this.event = event;
        this.callback = callback;
    }
    
    @Override
    public final void onStateChanged(final LifecycleOwner lifecycleOwner, final Lifecycle.Event event) {
        Lifecycle.Event transition = null;
        switch (this.kind) {
            case 0: {
                final LifecycleOwner scopeOwner = (LifecycleOwner)this.target;
                final Ref.ObjectRef ref = (Ref.ObjectRef)this.event;
                final Function1 callback = (Function1)this.callback;
                switch (event) {
                    case ON_START: {
                        // The callback receives the scope owner stored at construction, not the
                        // lifecycleOwner passed in, and its result replaces whatever ref held.
                        ref.element = callback.invoke(scopeOwner);
                        break;
                    }
                    case ON_STOP: {
                        final DisposableEffectResult previous = (DisposableEffectResult)ref.element;
                        if (previous != null) {
                            previous.dispose();
                        }
                        // Clearing ref lets a later ON_START store a fresh result and keeps a
                        // second ON_STOP from disposing of the same one again.
                        ref.element = null;
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            default: {
                final CallbackRegistry registry = (CallbackRegistry)this.target;
                final Lifecycle.State state = (Lifecycle.State)this.event;
                final RegisteredCallback registered = (RegisteredCallback)this.callback;
                registry.getClass();
                final Runnable onChanged = registry.onChanged;
                final CopyOnWriteArrayList callbacks = registry.callbacks;
                Lifecycle.Event.Companion.getClass();
                // The event that moves the lifecycle up into the given state.
                final int ordinal = state.ordinal();
                // Ordinals follow Lifecycle.State: CREATED (2) maps to ON_CREATE, STARTED (3) to
                // ON_START and RESUMED (4) to ON_RESUME. DESTROYED and INITIALIZED leave
                // transition null, so the add branch can never match an event.
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal == 4) {
                            transition = Lifecycle.Event.ON_RESUME;
                        }
                    }
                    else {
                        transition = Lifecycle.Event.ON_START;
                    }
                }
                else {
                    transition = Lifecycle.Event.ON_CREATE;
                }
                // Both adding and the plain removal below run the registry's onChanged hook
                // afterwards.
                if (event == transition) {
                    callbacks.add(registered);
                    onChanged.run();
                }
                else if (event == Lifecycle.Event.ON_DESTROY) {
                    // ON_DESTROY is tested before downFrom(state). For state CREATED, whose down
                    // event is ON_DESTROY, removal therefore goes through registry.removeCallback
                    // and not the plain remove.
                    registry.removeCallback(registered);
                }
                else if (event == Lifecycle.Event.downFrom(state)) {
                    // Example: with state STARTED the callback is added on ON_START and removed
                    // here on ON_STOP.
                    callbacks.remove(registered);
                    onChanged.run();
                }
                return;
            }
        }
    }
}
