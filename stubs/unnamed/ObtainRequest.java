/* Stand-in for the UI runtime's movable content reference, whose state a composition context obtains. */
package unnamed;

public interface ObtainRequest {
}
