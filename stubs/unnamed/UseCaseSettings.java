/* Stand-in for the bundled camera library's use case configuration: it reads its options from getConfig. */
package unnamed;

public interface UseCaseSettings {
    ConfigSource getConfig();
}
