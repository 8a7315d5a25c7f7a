package unnamed;

public final class ContinuationImpl extends ContinuationBase {
	public int label;
	public final ok lifecycle;
	public Object result;

	public ContinuationImpl(ok lifecycle, ContinuationBase continuationBase) {
		super(continuationBase);
		this.lifecycle = lifecycle;
	}

	/**
	 * Stores the resumed value and re-runs execute. The suspend marker is returned as-is, and any
	 * other outcome is wrapped in a ResultBox.
	 */
	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// The sign bit marks this continuation as being resumed.
		this.label |= Integer.MIN_VALUE;
		Object outcome = ok.execute(this.lifecycle, this);
		return outcome == CoroutineIntrinsics.COROUTINE_SUSPENDED ? outcome : new ResultBox(outcome);
	}
}
