/*
 * Stand-in for the UI runtime's font weight as TypefaceLoader names it. FontStyle is the one
 * weight class and extends this; the name stays because renaming its four lines in TypefaceLoader
 * is past this change's line budget.
 */
package unnamed;

public class FontWeightValue {
    public final int weight;

    public FontWeightValue(int weight) {
        this.weight = weight;
    }
}
