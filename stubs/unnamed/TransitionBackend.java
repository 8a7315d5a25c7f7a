/*
 * Stand-in for the fragment library's transition implementation.
 */
package unnamed;

public interface TransitionBackend {
}
