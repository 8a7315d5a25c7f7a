/*
 * Stand-in for the fragment library's fragment, as transitions read it.
 */
package unnamed;

public class HostFragment {
    public Object enterTransitionCallback;

    public Object getEnterTransitionCallback() {
        return enterTransitionCallback;
    }
}
