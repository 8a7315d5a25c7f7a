package unnamed;

public final class CoroutineResumer extends CompletionNode {
    public final AwaitContinuation continuation;

    public CoroutineResumer(AwaitContinuation cont) {
        this.continuation = cont;
    }

    @Override
    public final void invoke(Throwable cause) {
        // The state is read when the job completes; a failure resumes with its cause, and any
        // other state resumes as its unboxed value.
        Object state = job().currentState();
        if (state instanceof FailedState) {
            this.continuation.resumeWith(FailureFactory.failureOf(((FailedState) state).cause));
        } else {
            this.continuation.resumeWith(StateBoxing.unbox(state));
        }
    }

    @Override
    public final boolean isOnCancelling() {
        return false;
    }
}
