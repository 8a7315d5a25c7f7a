/*
 * Marks the owner as running with the source's target value as output, then drives ScanPoller over
 * a ScanState built from a fresh provider snapshot. After polling, the shared BoundFlag decides
 * the outcome. The owner's snapshot, lastBound and running fields are shared state, and both exit
 * paths restore them.
 */
package unnamed

import java.util.concurrent.CancellationException

// Runs the poll on a copy of the owner's state; the owner's running state is reset when the poll ends or is cancelled.
class PollingCoroutine(
    private val owner: ScanViewModel,
    private val input: Any?,
    private val source: PollSource,
    private val delayMillis: Long,
) {
    suspend fun run(): ScanResult {
        try {
            val snap = owner.provider.snapshot(input) as ScanSnapshot
            owner.state.snapshot = snap
            owner.output.value = source.targetValue
            owner.running.value = true
            val state = owner.state
            val current = state.current
            // The poller works on the copy returned here while the owner keeps the original, which
            // is released on either exit.
            val snapshot = CookieParser.copy(state.snapshot)
            val scanState = ScanState(state.id, current.value, snapshot, state.lastBound, Long.MIN_VALUE, state.paused)
            val bound = BoundFlag()
            ScanPoller.poll(scanState, source, delayMillis, ScanStep(owner, scanState, bound, 0))
            val outcome = if (bound.reached) ScanOutcome.BoundReached else ScanOutcome.Finished
            owner.state.snapshot.release()
            owner.state.lastBound = Long.MIN_VALUE
            owner.running.value = false
            return ScanResult(2, scanState, outcome)
        } catch (e: CancellationException) {
            owner.state.snapshot.release()
            owner.state.lastBound = Long.MIN_VALUE
            owner.running.value = false
            // Rethrown after the same cleanup as the normal path so cancellation still reaches the
            // caller.
            throw e
        }
    }
}
