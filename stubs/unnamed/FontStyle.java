/*
 * Stand-in for the bundled UI runtime's font weight.
 */
package unnamed;

public final class FontStyle extends FontWeightValue {
    public static final FontStyle BOLD = new FontStyle(700);
    /** The normal weight, which a span without a weight takes. */
    public static final FontStyle NORMAL = new FontStyle(400);

    FontStyle(int weight) {
        super(weight);
    }

    @Override
    public String toString() {
        return weight == 700 ? "bold" : "weight" + weight;
    }
}
