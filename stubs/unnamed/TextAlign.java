/*
 * Stand-in for the bundled UI runtime's text alignment: 1 left, 2 right, 3 centre, 4 justify,
 * 5 start, 6 end.
 */
package unnamed;

public final class TextAlign {
    private static final String[] NAMES = {"", "left", "right", "center", "justify", "start", "end"};

    public final int value;

    public TextAlign(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value > 0 && value < NAMES.length ? NAMES[value] : "align" + value;
    }
}
