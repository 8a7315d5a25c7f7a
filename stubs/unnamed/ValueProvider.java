/* Stand-in for the bundled dependency-injection library's provider. */
package unnamed;

public interface ValueProvider {
    Object get();
}
