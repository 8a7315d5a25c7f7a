/*
 * Stand-in for the UI runtime's persistent composition-local map as a composer's context names
 * it; it is a CompositionContext (the resolved local map), and empty is the map with no values.
 */
package unnamed;

import java.util.Collections;

public final class ScopeValue extends CompositionContext {
    public static final ScopeValue empty = new ScopeValue();

    private ScopeValue() {
        super(Collections.emptyMap());
    }
}
