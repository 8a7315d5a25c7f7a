/* Stand-in for the bundled UI runtime's layout node internals that the placement walk reads. */
package unnamed;

/**
 * Measure and layout are never pending and every node counts as placed, fixed here, unlike the
 * runtime, which tracks each.
 */
public class UiNode {
    public int attachCount;
    public boolean deactivated;
    public boolean positionDispatchPending;
    public final Tracker layoutTracker = new Tracker();
    public final Chain nodeChain = new Chain();
    private final SlotTable children = new SlotTable(new UiNode[16]);

    public boolean isMeasurePending() {
        return false;
    }

    public boolean isLayoutPending() {
        return false;
    }

    public boolean isPlaced() {
        return true;
    }

    public SlotTable children() {
        return children;
    }

    public static final class Tracker {
        public LayoutState state = LayoutState.Idle;
    }

    public static final class Chain {
        public Object head;
    }
}
