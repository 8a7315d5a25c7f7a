/* Stand-in for the UI runtime's draw invalidation of a modifier node: nodes here are not drawn. */
package unnamed;

public final class DrawInvalidator {
    private DrawInvalidator() {
    }

    public static void invalidateDraw(StateBase node) {
    }
}
