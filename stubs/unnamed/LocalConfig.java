/* Stand-in for the UI runtime's ripple configuration. */
package unnamed;

public final class LocalConfig {
}
