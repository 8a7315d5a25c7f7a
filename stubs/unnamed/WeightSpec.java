/* Stand-in for the UI runtime's font style value (0 normal, 1 italic) as span styles hold it. */
package unnamed;

public final class WeightSpec {
    public int value;
}
