/*
 * Stand-in for the bundled UI runtime's modifier node element: a modifier that creates its node
 * once and updates it on later passes.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class NodeElement implements Modifier {
    public abstract StateBase create();

    public abstract void update(StateBase node);

    @Override
    public List<Modifier> elements() {
        return Collections.singletonList(this);
    }
}
