/*
 * Stand-in for the bundled coroutine library's scope type that StatusLambda kind 0 receives; no
 * member of it is called.
 */
package unnamed;

public interface TaskScope {
}
