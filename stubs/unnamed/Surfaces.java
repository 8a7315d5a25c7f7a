/*
 * Stand-in for the bundled UI runtime's surface: a node with the shape and colour as its
 * background, holding its content.
 */
package unnamed;

public final class Surfaces {
    private Surfaces() {
    }

    public static void surface(Modifier modifier, CornerShape shape, long color, long contentColor, float tonalElevation,
            ComposableLambda content, Composer composer, int changed, int defaults) {
        Modifier base = modifier == null ? ModifierCompanion.INSTANCE : modifier;
        composer.emitNode("Surface", TypefaceCompatImpl.background(base, color, shape));
        content.invoke(composer, 0);
        composer.end(true);
    }
}
