/* Stand-in for the UI runtime's font cache dispatcher, the main thread's. */
package unnamed;

import kotlinx.coroutines.Dispatchers;

public final class DispatchDefaults {
    public static final ContextElement element = new ContextElement(Dispatchers.getMain());

    private DispatchDefaults() {
    }
}
