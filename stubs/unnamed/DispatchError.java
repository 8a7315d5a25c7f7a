/*
 * Stand-in for a bundled library's dispatched error.
 */
package unnamed;

public interface DispatchError {
}
