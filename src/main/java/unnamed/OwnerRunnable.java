/*
 * Runnable that does one of two jobs for a compose owner view, picked by kind: draining the
 * owner's out-of-frame task queue, or sending a postponed hover-exit event.
 */
package unnamed;

import android.os.Trace;
import android.view.MotionEvent;

public final class OwnerRunnable implements Runnable
{
    public final int kind;
    public final ComposeOwnerView owner;
    
    public OwnerRunnable(final ComposeOwnerView owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        final ComposeOwnerView owner = this.owner;
        switch (this.kind) {
            case 0: {
                final kotlin.collections.ArrayDeque tasks = owner.outOfFrameTasks;
                Trace.beginSection("AndroidOwner:outOfFrameExecutor");
                try {
                    // Tasks are taken from the end, so the newest runs first. isEmpty is rechecked
                    // on each pass, so tasks added while running are drained too. The finally
                    // closes the trace section even when a task throws.
                    while (!tasks.isEmpty()) {
                        ((kotlin.jvm.functions.Function0)tasks.removeLast()).invoke();
                    }
                    return;
                }
                finally {
                    Trace.endSection();
                }
            }
            default: {
                // The flag is cleared first, so it is false even if the dispatch below throws;
                // getClass() throws if no previous event is stored.
                owner.hoverExitScheduled = false;
                final MotionEvent event = owner.previousHoverEvent;
                event.getClass();
                // Any stored event other than a hover exit is reported instead of dispatched.
                if (event.getActionMasked() == MotionEvent.ACTION_HOVER_EXIT) {
                    owner.dispatchMotionEvent(event);
                }
                else {
                    Diagnostics.report("The ACTION_HOVER_EXIT event was not cleared.");
                }
                return;
            }
        }
    }
}
