/*
 * Stand-in for the UI runtime's animate loop. There is no frame clock here: the frames are
 * 16 ms of play time apart, each writes the animation's value into the state and runs the step,
 * until the animation has finished.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ScanPoller {
    private ScanPoller() {
    }

    public static void poll(ScanState state, PollSource animation, long startTime, Function1 step) {
        for (long playTime = 0; ; playTime += 16) {
            state.current.setValue(animation.valueAt(playTime));
            state.lastBound = startTime + playTime;
            boolean finished = animation.isFinishedAt(playTime);
            if (finished) {
                state.finishedTime = state.lastBound;
            }
            step.invoke(state);
            if (finished) {
                return;
            }
        }
    }
}
