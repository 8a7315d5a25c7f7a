/* Stand-in for the bundled UI runtime's graphics layer. */
package unnamed;

public final class GraphicsLayer {
}
