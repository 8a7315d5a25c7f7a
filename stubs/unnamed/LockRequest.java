/*
 * Stand-in for the bundled coroutine library's lock request (a waiter with its owner); only its
 * type is named, by StatusLambda's lock-release constructor.
 */
package unnamed;

public interface LockRequest {
}
