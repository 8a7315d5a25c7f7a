/*
 * Stand-in for the bundled UI runtime's subcomposition state of a layout node, under the short
 * names its measure policy reads: the root node (a), the counts of measured slots in the two
 * passes (c, d), and the scopes of the measure and post-lookahead passes (g, h).
 */
package unnamed;

public final class SubcomposeNodeState {
    public final LayoutNode a;
    public int c;
    public int d;
    public final s51 g = new s51();
    public final s51 h = new s51();
    public CompositionContextHandle compositionContext;

    public SubcomposeNodeState(LayoutNode root) {
        this.a = root;
    }

    /** Readies the state for a new attach; nothing is composed here. */
    public void prepare() {
        c = 0;
        d = 0;
    }
}
