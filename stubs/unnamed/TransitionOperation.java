/*
 * Stand-in for the fragment library's special-effects operation: its fragment and the effects
 * still running, and whether it is seeking; completeEffect marks one of them done.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TransitionOperation {
    public final HostFragment fragment;
    public final List<TransitionEffect> runningEffects = new ArrayList<>();
    public boolean isSeeking;

    public TransitionOperation(HostFragment fragment) {
        this.fragment = fragment;
    }

    public void completeEffect(TransitionEffect effect) {
        runningEffects.remove(effect);
    }
}
