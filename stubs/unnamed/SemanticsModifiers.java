/*
 * Stand-in for the bundled UI runtime's semantics modifier. Its content description also lets a
 * node be found by that text.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SemanticsModifiers {
    private SemanticsModifiers() {
    }

    public static Modifier semantics(Modifier modifier, PropertyBlock properties) {
        Map<String, Object> values = new LinkedHashMap<>();
        properties.applyTo(values);
        Object description = values.get("contentDescription");
        return modifier.then(new ModifierElement("semantics", values, null, description == null ? null : description.toString()));
    }
}
