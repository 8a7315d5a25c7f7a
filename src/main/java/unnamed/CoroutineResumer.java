/*
 * Bridges a job's completion to a suspended caller. When the job finishes, invoke resumes the
 * stored continuation with the job's final result or its failure.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobNode;
import kotlinx.coroutines.JobSupportKt;

public final class CoroutineResumer extends JobNode {
    public final Continuation continuation;

    public CoroutineResumer(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void invoke(Throwable cause) {
        // The cause argument is not used. The outcome is read from the job's final state, so a job
        // that completed exceptionally resumes the continuation with that state's exception.
        Object state = getJob().getState$kotlinx_coroutines_core();
        if (state instanceof CompletedExceptionally) {
            this.continuation.resumeWith(kotlin.ResultKt.createFailure(((CompletedExceptionally) state).cause));
        } else {
            this.continuation.resumeWith(JobSupportKt.unboxState(state));
        }
    }

    /**
     * Returning false means the node runs at final completion, not in the earlier cancelling
     * phase.
     */
    @Override
    public final boolean getOnCancelling() {
        return false;
    }
}
