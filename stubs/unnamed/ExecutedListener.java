/*
 * Stand-in for the work library's listener told when a work has executed.
 */
package unnamed;

public interface ExecutedListener {
    void onExecuted(WorkKey id, boolean needsReschedule);
}
