/* Stand-in for the bundled UI runtime's owner lookup of a layout node. */
package unnamed;

public final class NodeOwners {
    private static final ComposeOwnerView OWNER = new ComposeOwnerView();

    private NodeOwners() {
    }

    /** The owner view of node; nodes here have one shared owner, with layout bounds off. */
    public static ComposeOwnerView requireOwner(LayoutNode node) {
        return OWNER;
    }
}
