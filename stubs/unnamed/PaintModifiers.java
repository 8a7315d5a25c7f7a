/*
 * Stand-in for the bundled UI runtime's paint modifier: it keeps the painter and its tint for
 * the dump. Alignment and scale only matter for drawing, which is not rebuilt.
 */
package unnamed;

public final class PaintModifiers {
    private PaintModifiers() {
    }

    public static Modifier paint(Modifier modifier, ImagePainter painter, Object alignment, ContentScales scale, TintFilter colorFilter,
            int defaults) {
        return ModifierElement.add(modifier, "paint", colorFilter == null ? painter.name : painter.name + " " + colorFilter);
    }
}
