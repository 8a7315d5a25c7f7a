/*
 * Stand-in for a coroutine context element as the UI runtime's font loader builds its scope's
 * context from them; it wraps the real kotlinx context, and plus joins two of them.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public class ContextElement {
    public final CoroutineContext context;

    public ContextElement(CoroutineContext context) {
        this.context = context;
    }

    public ContextElement plus(ContextElement other) {
        return new ContextElement(context.plus(other.context));
    }
}
