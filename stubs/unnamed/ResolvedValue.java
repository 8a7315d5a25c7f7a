/* Stand-in for the value that a composition context resolves a key to. */
package unnamed;

public interface ResolvedValue {
}
