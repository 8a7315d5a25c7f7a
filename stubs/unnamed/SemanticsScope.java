/* Stand-in for the bundled UI runtime's semantics property receiver. */
package unnamed;

public interface SemanticsScope {
}
