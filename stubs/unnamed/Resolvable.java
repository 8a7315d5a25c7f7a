/* Stand-in for a bundled library's lazily resolved value. */
package unnamed;

public interface Resolvable {
    Object resolve();
}
