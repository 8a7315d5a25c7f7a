/*
 * Stand-in for a merged class of the bundled UI runtime; the callers take the background
 * modifier and the colour factory from it.
 */
package unnamed;

public final class TypefaceCompatImpl {
    private TypefaceCompatImpl() {
    }

    public static Modifier background(Modifier modifier, long color, ShapeType shape) {
        return ModifierElement.add(modifier, "background", ColorValues.describe(color) + (shape == AppGlobals.RECTANGLE ? "" : " " + shape));
    }

    /** The colour whose ARGB value is argb. */
    public static long color(long argb) {
        return argb << 32;
    }
}
