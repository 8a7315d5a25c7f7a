/*
 * Stand-in for the bundled UI runtime's node-setter table: the node constructor and the setters
 * that the inlined node emission passes to Updater.
 */
package unnamed;

public final class NodeSlots {
    public static final ComposeNodeFactory CONSTRUCTOR = new ComposeNodeFactory();
    public static final NodeSlot SET_MEASURE_POLICY = new NodeSlot(NodeSlot.MEASURE_POLICY);
    public static final NodeSlot SET_RESOLVED_LOCALS = new NodeSlot(NodeSlot.RESOLVED_LOCALS);
    public static final NodeSlot SET_COMPOSITE_KEY_HASH = new NodeSlot(NodeSlot.COMPOSITE_KEY_HASH);
    public static final NodeSlot SET_MODIFIER = new NodeSlot(NodeSlot.MODIFIER);
    public static final UpdateSlot NODE_HOOK = new UpdateSlot();

    private NodeSlots() {
    }
}
