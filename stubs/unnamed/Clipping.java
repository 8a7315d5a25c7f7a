/*
 * Stand-in for the bundled UI runtime's clip modifier.
 */
package unnamed;

public final class Clipping {
    private Clipping() {
    }

    public static Modifier clip(Modifier modifier, ShapeType shape) {
        return ModifierElement.add(modifier, "clip", shape);
    }
}
