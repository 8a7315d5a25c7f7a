/* Stand-in for the UI runtime's font family resolver, which text nodes hold and compare. */
package unnamed;

public interface TypefaceResolver {
}
