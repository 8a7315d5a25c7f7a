/*
 * Stand-in for the bundled coroutine library's owner type that StatusLambda kind 0 captures; no
 * member of it is called.
 */
package unnamed;

public interface TaskOwner {
}
