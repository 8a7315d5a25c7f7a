/*
 * Holds every argument of one DefaultActivityContent pass so that a recomposition can redraw that
 * block. The stored arguments are replayed without change except for the changed flags.
 */
package unnamed;

import android.content.Intent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Draws DefaultActivityContent again with the arguments of the pass that stored it. */
public final class RestartContent implements Function2 {
    public final Intent intent;
    public final String startUrl;
    public final boolean orientationControl;
    public final Function0 onBack;
    public final Function0 onPageEvent;
    public final boolean observeLifecycle;
    public final String clientTag;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public RestartContent(Intent intent, String startUrl, boolean orientationControl, Function0 onBack, Function0 onPageEvent,
            boolean observeLifecycle, String clientTag, Modifier modifier, int changed, int defaults) {
        this.intent = intent;
        this.startUrl = startUrl;
        this.orientationControl = orientationControl;
        this.onBack = onBack;
        this.onPageEvent = onPageEvent;
        this.observeLifecycle = observeLifecycle;
        this.clientTag = clientTag;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // The changed flags get the force bit, so the block redraws even though its arguments
        // match the last pass. The force argument is not read, and defaults passes through
        // unchanged, so parameters that took their defaults keep them.
        WebPageUtilsKt.DefaultActivityContent(intent, startUrl, orientationControl, onBack, onPageEvent, observeLifecycle, clientTag,
                modifier, (Composer) composer, changed | 1, defaults);
        return Unit.INSTANCE;
    }
}
