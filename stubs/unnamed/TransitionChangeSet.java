/*
 * Stand-in for the fragment library's set of transition operations; popped marks a back-stack
 * pop.
 */
package unnamed;

public final class TransitionChangeSet {
    public boolean popped;
}
