/* Stand-in for the UI runtime's snapshot state of a composition context's locals, under its mutation policy. */
package unnamed;

public final class CachedState implements State {
    private final Object value;
    public final ScaleMode policy;

    public CachedState(Object value, ScaleMode policy) {
        this.value = value;
        this.policy = policy;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
