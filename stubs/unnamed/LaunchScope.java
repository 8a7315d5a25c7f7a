/*
 * Stand-in for the coroutine scope as AnimatedValueUpdater names it (context() is the scope's
 * coroutine context). It is kotlinx's CoroutineScope; the name stays because renaming its three
 * lines is past this change's line budget.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public interface LaunchScope extends CoroutineScope {
    default CoroutineContext context() {
        return getCoroutineContext();
    }
}
