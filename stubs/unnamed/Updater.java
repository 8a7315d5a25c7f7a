/*
 * Stand-in for the bundled UI runtime's node updater: it applies the setters to the node of the
 * open node group on every pass.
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
}
