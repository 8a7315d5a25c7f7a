/*
 * Stand-in for the bundled UI runtime's node hook, which Updater.applyHook runs on the node of
 * the open node group. Nodes here need no extra setup, so it changes nothing.
 */
package unnamed;

public final class UpdateSlot {
    void apply(LayoutNode node) {
    }
}
