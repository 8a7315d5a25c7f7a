/*
 * Stand-in for the bundled UI runtime's childless layout composable: it emits one node that
 * carries the modifier.
 */
package unnamed;

public final class ModifierLayout {
    private ModifierLayout() {
    }

    public static void layout(Modifier modifier, Composer composer, int changed) {
        composer.emitNode("Layout", modifier);
        composer.end(true);
    }
}
