/*
 * Stand-in for the fragment library's transition effect: the info of the operation it runs for,
 * the infos of all its operations, the transition implementation and its seeking controller.
 */
package unnamed;

import java.util.ArrayList;

public final class TransitionEffect {
    public final TransitionInfo info;
    public final ArrayList transitionInfos = new ArrayList();
    public TransitionBackend transitionImpl = TransitionSupport.platformImpl;
    public Object controller;

    public TransitionEffect(TransitionInfo info) {
        this.info = info;
    }

    /** Marks this effect done on the operation of each of its infos. */
    public void completeOperations() {
        for (Object each : transitionInfos) {
            ((TransitionOperation) ((TransitionInfo) each).operation).completeEffect(this);
        }
    }
}
