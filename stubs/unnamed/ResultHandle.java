/* Stand-in for the UI runtime's movable content state that a composition context hands back. */
package unnamed;

public interface ResultHandle {
}
