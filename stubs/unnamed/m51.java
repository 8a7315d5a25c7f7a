/* Stand-in for the bundled UI runtime's owner lookup of a layout node. */
package unnamed;

public final class m51 {
    private static final ComposeOwnerView OWNER = new ComposeOwnerView();

    private m51() {
    }

    /** The owner view of node; nodes here have one shared owner, with layout bounds off. */
    public static ComposeOwnerView a(LayoutNode node) {
        return OWNER;
    }
}
