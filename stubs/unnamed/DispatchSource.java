/*
 * Stand-in for a bundled library's dispatch source, which names its key.
 */
package unnamed;

public interface DispatchSource {
    Object key();
}
