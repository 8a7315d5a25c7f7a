package unnamed;

public final class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public int label;
	public final kotlinx.coroutines.channels.Channel lifecycle;
	public Object result;

	public ContinuationImpl(kotlinx.coroutines.channels.Channel lifecycle, kotlin.coroutines.Continuation<Object> continuationBase) {
		super(continuationBase);
		this.lifecycle = lifecycle;
	}

	/**
	 * Stores the resumed value and re-runs the receive. The suspend marker is returned as-is, and any
	 * other outcome is wrapped in a ResultBox.
	 */
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit marks this continuation as being resumed.
		this.label |= Integer.MIN_VALUE;
		Object outcome = Coroutines.receive(this.lifecycle, this);
		return outcome == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : new ResultBox(outcome);
	}
}
