/* Stand-in for the bundled camera library's thread (background executor) configuration interface. */
package unnamed;

public interface ThreadSettings {
}
