/*
 * Stand-in for the UI runtime's target-based animation: its target value, its value at a play
 * time and whether it has finished by then. This stand-in has no duration: it is at its target
 * from the start.
 */
package unnamed;

public class PollSource {
    public Object targetValue;

    public Object valueAt(long playTime) {
        return targetValue;
    }

    public boolean isFinishedAt(long playTime) {
        return true;
    }
}
