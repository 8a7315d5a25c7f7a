/*
 * Stand-in for the bundled UI runtime's font weight.
 */
package unnamed;

public final class FontStyle {
    public static final FontStyle BOLD = new FontStyle(700);

    public final int weight;

    FontStyle(int weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        return weight == 700 ? "bold" : "weight" + weight;
    }
}
