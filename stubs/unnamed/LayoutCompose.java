/*
 * Stand-in for a merged class of the bundled UI runtime; the callers take the top arrangement
 * from it.
 */
package unnamed;

public final class LayoutCompose {
    public static final String TOP = "Top";

    private LayoutCompose() {
    }
}
