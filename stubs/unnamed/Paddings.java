/*
 * Stand-in for the bundled UI runtime's padding modifier.
 */
package unnamed;

public final class Paddings {
    private Paddings() {
    }

    public static Modifier padding(Modifier modifier, float horizontal, float vertical) {
        return ModifierElement.add(modifier, "padding", horizontal + "dp," + vertical + "dp");
    }
}
