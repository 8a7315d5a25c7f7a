/*
 * Stand-in for the concurrent-futures library's future behind a completer's safe future.
 */
package unnamed;

public final class DelegateFuture extends FutureState {
}
