/*
 * Stand-in for one animation of the UI runtime's infinite transition: its group, its animation,
 * the state its value is written to, and its run bookkeeping.
 */
package unnamed;

public final class AnimationEntry {
    public AnimationGroup owner;
    public PollSource animation;
    public MutableState value;
    public boolean finished;
    public boolean needsRestart;
    public long startOffset;
}
