/* Stand-in for the UI runtime's ripple alpha values. */
package unnamed;

public final class AlphaValues {
}
