package unnamed;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArrayList;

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
    public final void onStateChanged(final LifecycleOwner lifecycleOwner, final LifecycleEvent event) {
        LifecycleEvent transition = null;
        switch (this.kind) {
            case 0: {
                final LifecycleScopeOwner scopeOwner = (LifecycleScopeOwner)this.target;
                final ObjectRef ref = (ObjectRef)this.event;
                final Callback callback = (Callback)this.callback;
                switch (event) {
                    case ON_START: {
                        // The value made on start is what the stop branch cancels.
                        ref.value = callback.invoke(scopeOwner);
                        break;
                    }
                    case ON_STOP: {
                        final Cancelable previous = (Cancelable)ref.value;
                        if (previous != null) {
                            previous.cancel();
                        }
                        // Cleared so a second ON_STOP finds nothing to cancel.
                        ref.value = null;
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            default: {
                final CallbackRegistry registry = (CallbackRegistry)this.target;
                final LifecycleState state = (LifecycleState)this.event;
                final RegisteredCallback registered = (RegisteredCallback)this.callback;
                registry.getClass();
                final UpdateTask onChanged = registry.onChanged;
                final CopyOnWriteArrayList callbacks = registry.callbacks;
                LifecycleEvent.Companion.getClass();
                // The event that moves the lifecycle up into the given state.
                final int ordinal = state.ordinal();
                // Ordinals 2, 3 and 4 map to ON_CREATE, ON_START and ON_RESUME; any other ordinal
                // leaves transition null, so no up event matches.
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal == 4) {
                            transition = LifecycleEvent.ON_RESUME;
                        }
                    }
                    else {
                        transition = LifecycleEvent.ON_START;
                    }
                }
                else {
                    transition = LifecycleEvent.ON_CREATE;
                }
                // Readers iterating the copy-on-write list keep their own snapshot, so adding or
                // removing here does not disturb a running iteration.
                if (event == transition) {
                    callbacks.add(registered);
                    onChanged.run();
                }
                else if (event == LifecycleEvent.ON_DESTROY) {
                    registry.removeCallback(registered);
                }
                else if (event == LifecycleEvents.downFrom(state)) {
                    callbacks.remove(registered);
                    onChanged.run();
                }
                return;
            }
        }
    }
}
