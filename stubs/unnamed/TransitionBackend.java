/*
 * Stand-in for the fragment library's transition implementation.
 */
package unnamed;

import android.view.ViewGroup;

public interface TransitionBackend {
    void beginTransition(ViewGroup container, Object transition);

    /** Runs onEnd when the transition ends or the signal is cancelled. */
    void setOnTransitionEnd(HostFragment fragment, Object transition, OnceRunner signal, Runnable onEnd);

    /** Runs the seeking controller's transition back to its start, then onEnd. */
    void animateToStart(Object controller, Runnable onEnd);
}
