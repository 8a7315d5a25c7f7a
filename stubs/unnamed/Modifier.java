/*
 * Stand-in for the bundled UI runtime's modifier: an ordered chain of elements. Elements keep
 * what the dump shows and the click handlers; they are not measured or drawn.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface Modifier {
    /** The elements of this modifier, outermost first. */
    List<Modifier> elements();

    default Modifier then(Modifier other) {
        if (other == ModifierCompanion.INSTANCE) {
            return this;
        }
        if (this == ModifierCompanion.INSTANCE) {
            return other;
        }
        List<Modifier> chain = new ArrayList<>(elements());
        chain.addAll(other.elements());
        return () -> chain;
    }

    /** True when an element of this modifier gives label as the content description. */
    default boolean describes(String label) {
        for (Modifier element : elements()) {
            if (element instanceof ModifierElement && label.equals(((ModifierElement) element).description)) {
                return true;
            }
        }
        return false;
    }
}
