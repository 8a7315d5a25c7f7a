package unnamed;

import android.app.Activity;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function1;

/**
 * Observes the host lifecycle with a LoginPageObserver while the screen is shown, and stops when it
 * leaves. Without a lifecycle owner nothing is observed.
 */
public final class LifecycleEffect implements Function1 {
    public final LifecycleOwner lifecycleOwner;
    public final LoginPageObserver observer;

    public LifecycleEffect(LifecycleOwner lifecycleOwner, boolean observeLifecycle, NumberAuthBridge bridge, MutableState webViewState,
            MutableState currentUrlState, MutableState landscapeState, boolean orientationControl, Activity activity) {
        this.lifecycleOwner = lifecycleOwner;
        this.observer = new LoginPageObserver(observeLifecycle, bridge, webViewState, currentUrlState, landscapeState, orientationControl,
                activity);
    }

    @Override
    public Object invoke(Object scope) {
        if (lifecycleOwner == null) {
            return (DisposableEffectResult) () -> { };
        }
        lifecycleOwner.getLifecycle().addObserver(observer);
        return (DisposableEffectResult) () -> lifecycleOwner.getLifecycle().removeObserver(observer);
    }
}
