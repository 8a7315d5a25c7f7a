/*
 * Stand-in for the bundled UI runtime's size modifier.
 */
package unnamed;

public final class SizeModifiers {
    private SizeModifiers() {
    }

    public static Modifier size(Modifier modifier, float size) {
        return ModifierElement.add(modifier, "size", size + "dp");
    }
}
