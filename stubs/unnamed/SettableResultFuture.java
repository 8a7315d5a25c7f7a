/*
 * Stand-in for the work library's settable future of a worker's reschedule flag.
 */
package unnamed;

public final class SettableResultFuture extends FutureState {
}
