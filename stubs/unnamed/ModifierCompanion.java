/*
 * Stand-in for the bundled UI runtime's empty modifier, the start of every modifier chain.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ModifierCompanion implements Modifier {
    public static final ModifierCompanion INSTANCE = new ModifierCompanion();

    private ModifierCompanion() {
    }

    @Override
    public List<Modifier> elements() {
        return Collections.emptyList();
    }
}
