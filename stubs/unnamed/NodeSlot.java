/*
 * Stand-in for the bundled UI runtime's node setters (measure policy, resolved locals, key hash,
 * modifier), which Updater applies to the node of the open node group.
 */
package unnamed;

public final class NodeSlot {
    static final int MEASURE_POLICY = 0;
    static final int RESOLVED_LOCALS = 1;
    static final int COMPOSITE_KEY_HASH = 2;
    static final int MODIFIER = 3;

    final int kind;

    NodeSlot(int kind) {
        this.kind = kind;
    }

    void apply(LayoutNode node, Object value) {
        switch (kind) {
            case MEASURE_POLICY:
                node.policy = value;
                break;
            case RESOLVED_LOCALS:
                node.locals = (CompositionContext) value;
                break;
            case COMPOSITE_KEY_HASH:
                node.keyHash = (Integer) value;
                break;
            default:
                node.modifier = (Modifier) value;
                break;
        }
    }
}
