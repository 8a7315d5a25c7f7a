/* Stand-in for the UI runtime's ripple defaults: the default ripple alpha. */
package unnamed;

public final class NodeDefaults {
    public static final AlphaValues alpha = new AlphaValues();

    private NodeDefaults() {
    }
}
