/* Stand-in for the UI runtime's injected font loader context, which is empty by default. */
package unnamed;

public final class ContextDefaults {
    public static final ContextElement element = new ContextElement(kotlin.coroutines.EmptyCoroutineContext.INSTANCE);

    private ContextDefaults() {
    }
}
