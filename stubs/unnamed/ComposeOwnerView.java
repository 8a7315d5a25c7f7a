/* Stand-in for the bundled UI runtime's owner view: its out-of-frame tasks and the hover event it holds back. */
package unnamed;

import android.view.MotionEvent;

public class ComposeOwnerView {
    public final kotlin.collections.ArrayDeque outOfFrameTasks = new kotlin.collections.ArrayDeque();
    public boolean hoverExitScheduled;
    public MotionEvent previousHoverEvent;

    public boolean dispatchMotionEvent(MotionEvent event) {
        return false;
    }
}
