/* Stand-in for the UI runtime's unspecified ripple alpha, which a ripple without a configuration takes. */
package unnamed;

public final class DefaultValues {
    public static final AlphaValues unspecified = NodeDefaults.alpha;

    private DefaultValues() {
    }
}
