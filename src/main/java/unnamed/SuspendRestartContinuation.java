package unnamed;

import java.util.Iterator;
import java.util.Map;
import kotlin.coroutines.Continuation;

public final class SuspendRestartContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
    public StateOwner lastOwner;
    public Object currentTable;
    public Map.Entry nextTable;
    public Iterator iterator;
    public Object result;
    public int label;
    public final StateOwner owner;

    public SuspendRestartContinuation(final StateOwner owner, final Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The top bit of label is set before resuming; the lower bits keep the step.
        this.label |= 0x80000000;
        // The result reaches the state machine through the result field; what the state machine
        // returns, its value or suspension, is handed back.
        return StateOwner.resumeWork(this.owner, null, this);
    }
}
