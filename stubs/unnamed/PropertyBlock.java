/*
 * Stand-in for the bundled UI runtime's semantics block: it writes a node's semantics properties.
 */
package unnamed;

import java.util.Map;

public interface PropertyBlock {
    void applyTo(Map<String, Object> properties);
}
