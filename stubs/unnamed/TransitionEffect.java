/*
 * Stand-in for the fragment library's transition effect: the info of the operation it runs for.
 */
package unnamed;

public final class TransitionEffect {
    public final TransitionInfo info;

    public TransitionEffect(TransitionInfo info) {
        this.info = info;
    }
}
