/* Stand-in for the UI runtime's platform font settings: the weight adjustment of bold text. */
package unnamed;

public final class FontConfig {
    public int weightAdjustment;
}
