package unnamed;

import kotlinx.coroutines.BlockingEventLoop;
import kotlinx.coroutines.EventLoop;

public abstract class CurrentThreadHolder {
	public static final ThreadLocal<EventLoop> threadLocal = new ThreadLocal<>();

	/**
	 * The first call on a thread creates and stores its event loop. Later calls on the same thread
	 * return that same object.
	 */
	public static EventLoop getCurrent() {
		ThreadLocal<EventLoop> threadLocal = CurrentThreadHolder.threadLocal;
		EventLoop eventLoop = threadLocal.get();
		if (eventLoop == null) {
			BlockingEventLoop blockingLoop = new BlockingEventLoop(Thread.currentThread());
			threadLocal.set(blockingLoop);
			return blockingLoop;
		}
		return eventLoop;
	}
}
