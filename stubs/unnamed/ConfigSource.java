/* Stand-in for the bundled camera library's configuration interface, which option bundles implement. */
package unnamed;

public interface ConfigSource {
}
