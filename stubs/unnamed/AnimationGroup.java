/*
 * Stand-in for the UI runtime's infinite transition as its frame callback reads it: the start
 * time of the current run, its animations, whether any still runs, and whether a child animation
 * asked for a refresh.
 */
package unnamed;

public final class AnimationGroup {
    public long startTime = Long.MIN_VALUE;
    public final SlotTable entries = new SlotTable(new Object[0]);
    public final MutableState running = new MutableState(Boolean.FALSE);
    public final MutableState busy = new MutableState(Boolean.FALSE);
}
