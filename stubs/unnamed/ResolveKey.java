/* Stand-in for the key that a composition context resolves to a value from its parent. */
package unnamed;

public interface ResolveKey {
}
