/*
 * Stand-in for a bundled library's dispatched value.
 */
package unnamed;

public interface DispatchValue {
}
