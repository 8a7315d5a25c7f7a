/*
 * Holds a closed flag under lock beside a set of callbacks. The first close sets the flag and
 * clears the set, and any later close returns at once. register leaves the set alone once closed.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashSet;

public final class ClosableRegistry implements AutoCloseable {
	public boolean closed;
	public final Object lock = new Object();
	public final LinkedHashSet callbacks = new LinkedHashSet();

	public final void register(AutoCloseable entry) {
		entry.getClass();
		synchronized (this.lock) {
			if (!this.closed) {
				Iterator it = this.callbacks.iterator();
				if (!it.hasNext()) {
					return;
				}
				it.next().getClass();
				throw new ClassCastException();
			}
		}
	}

	@Override
	public final void close() {
		synchronized (this.lock) {
			if (this.closed) {
				return;
			}
			this.closed = true;
		}
		// The set is read after the lock is released, since the flag already keeps any second
		// close out.
		Iterator it = this.callbacks.iterator();
		if (!it.hasNext()) {
			this.callbacks.clear();
			return;
		}
		it.next().getClass();
		throw new ClassCastException();
	}
}
