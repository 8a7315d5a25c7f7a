package unnamed;

public final class SuspendRestartContinuation extends ContinuationBase
{
    public StateOwner lastOwner;
    public ScopeHandle currentTable;
    public StateEntry nextTable;
    public EntryIterator iterator;
    public Object result;
    public int label;
    public final StateOwner owner;

    public SuspendRestartContinuation(final StateOwner owner, final ContinuationHandle completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The top bit of label is set before resuming; the lower bits keep the step.
        this.label |= 0x80000000;
        StateOwner.resumeWork(this.owner, null, this);
        // Always reports suspension; the result reaches the state machine through the result
        // field.
        return SuspendMarker.COROUTINE_SUSPENDED;
    }
}
