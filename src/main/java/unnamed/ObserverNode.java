/*
 * State node whose copyInto ignores its argument and returns itself.
 */
package unnamed;

public final class ObserverNode extends StateBase implements Copyable {
	public boolean isAttached;
	public Alignment observer;

	@Override
	public final Object copyInto(Object obj) {
		return this;
	}
}
