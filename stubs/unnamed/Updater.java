/*
 * Stand-in for a merged class of the bundled UI runtime: the node updater, which applies the
 * setters to the node of the open node group on every pass, and the box composable.
 */
package unnamed;

public final class Updater {
    private Updater() {
    }

    public static void set(Composer composer, NodeSlot slot, Object value) {
        slot.apply(composer.currentNode(), value);
    }

    public static void setKeyHash(Composer composer, Integer keyHash, NodeSlot slot) {
        slot.apply(composer.currentNode(), keyHash);
    }

    public static void applyHook(Composer composer, UpdateSlot hook) {
        hook.apply(composer.currentNode());
    }

    /** setKeyHash and applyHook in one call. */
    public static void updateKeyHash(int keyHash, Composer composer, NodeSlot slot, Composer hookComposer, UpdateSlot hook) {
        setKeyHash(composer, keyHash, slot);
        applyHook(hookComposer, hook);
    }

    /** A box node whose content runs in the box scope; a null alignment is top start. */
    public static void box(Modifier modifier, Alignment contentAlignment, ComposableLambda content, Composer composer, int changed) {
        composer.emitNode(BoxUtils.boxPolicy(contentAlignment == null ? Alignments.TOP_START : contentAlignment, false), modifier);
        content.invoke(Alignments.BOX_SCOPE, composer, 0);
        composer.end(true);
    }
}
