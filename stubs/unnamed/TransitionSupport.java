/*
 * Stand-in for the fragment library's transition support: the platform implementation, none here.
 */
package unnamed;

public final class TransitionSupport {
    public static final TransitionBackend platformImpl = null;

    private TransitionSupport() {
    }
}
