/*
 * Stand-in for the bundled UI runtime's subcomposition state of a layout node, with the members
 * its measure policy reads: the root node, the counts of measured slots in the two passes
 * (currentIndex, currentPostLookaheadIndex), and the scopes of the measure and post-lookahead
 * passes (scope, postLookaheadScope).
 */
package unnamed;

public final class SubcomposeNodeState {
    public final LayoutNode root;
    public int currentIndex;
    public int currentPostLookaheadIndex;
    public final SubcomposeScope scope = new SubcomposeScope();
    public final SubcomposeScope postLookaheadScope = new SubcomposeScope();
    public CompositionContextHandle compositionContext;

    public SubcomposeNodeState(LayoutNode root) {
        this.root = root;
    }

    /** Readies the state for a new attach; nothing is composed here. */
    public void prepare() {
        currentIndex = 0;
        currentPostLookaheadIndex = 0;
    }
}
