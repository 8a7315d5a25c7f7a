/*
 * Stand-in for the bundled UI runtime's resolved composition-local map, which
 * currentCompositionLocalMap returns and the node setters store on each node.
 */
package unnamed;

import java.util.Map;

public class CompositionContext {
    public final Map<CompositionLocal, Object> values;

    CompositionContext(Map<CompositionLocal, Object> values) {
        this.values = values;
    }
}
