/*
 * Stand-in for the bundled UI runtime's owner view: its out-of-frame tasks, the hover event it
 * holds back, its density and direction, and its root node.
 */
package unnamed;

import android.view.MotionEvent;

public class ComposeOwnerView implements DensityProvider {
    public final kotlin.collections.ArrayDeque outOfFrameTasks = new kotlin.collections.ArrayDeque();
    public boolean hoverExitScheduled;
    public MotionEvent previousHoverEvent;
    private final LayoutNode root = new LayoutNode();

    public boolean dispatchMotionEvent(MotionEvent event) {
        return false;
    }

    @Override
    public DensityValue getDensity() {
        return DensityValue.ONE;
    }

    @Override
    public long getPackedSize() {
        return 0L;
    }

    @Override
    public LayoutDirectionKind getLayoutDirection() {
        return LayoutDirectionKind.Ltr;
    }

    public LayoutNode getRoot() {
        return root;
    }

    public boolean getShowLayoutBounds() {
        return false;
    }
}
