/*
 * Stand-in for the bundled UI runtime's theme composition locals.
 */
package unnamed;

public final class ThemeLocals {
    public static final CompositionLocal SHAPES = new CompositionLocal("LocalShapes", new ShapeSet());

    private ThemeLocals() {
    }
}
