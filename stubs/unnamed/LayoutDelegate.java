/* Stand-in for the bundled UI runtime's layout delegate of a layout node: its state and pending work. */
package unnamed;

public final class LayoutDelegate {
    public LookaheadPass lookaheadPassDelegate;
    public LayoutState layoutState = LayoutState.Idle;
    public boolean layoutPending;
    public boolean layoutPendingForAlignment;
}
