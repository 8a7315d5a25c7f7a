/* Stand-in for the UI runtime's table of text decoration kinds. */
package unnamed;

public final class DecorationDefaults {
    public static final DecorationType[] values = DecorationType.values();

    private DecorationDefaults() {
    }
}
