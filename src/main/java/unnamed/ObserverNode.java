package unnamed;

public final class ObserverNode extends StateBase implements Copyable {
	public boolean isAttached;
	public zh observer;

	/**
	 * Ignores the argument and always returns this same node.
	 */
	@Override
	public final Object getSelf(Object obj) {
		return this;
	}
}
