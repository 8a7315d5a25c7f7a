/* Stand-in for the bundled camera library's session error callback. */
package unnamed;

public interface SessionConfigCallback {
}
