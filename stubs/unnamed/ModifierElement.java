/*
 * One element of a stand-in modifier chain: its name and value as the dump prints them, and for
 * clickable and semantics elements the click handler and the content description.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import kotlin.jvm.functions.Function0;

public final class ModifierElement implements Modifier {
    public final String name;
    public final Object value;
    public final Function0<?> onClick;
    public final String description;

    ModifierElement(String name, Object value, Function0<?> onClick, String description) {
        this.name = name;
        this.value = value;
        this.onClick = onClick;
        this.description = description;
    }

    /** Chains a new element with a value onto modifier. */
    static Modifier add(Modifier modifier, String name, Object value) {
        return modifier.then(new ModifierElement(name, value, null, null));
    }

    @Override
    public List<Modifier> elements() {
        return Collections.singletonList(this);
    }

    @Override
    public String toString() {
        return value == null ? name : name + "=" + value;
    }
}
