package unnamed;

public abstract class CurrentThreadHolder {
	public static final ThreadLocal<ThreadScope> threadLocal = new ThreadLocal<>();

	/**
	 * The first call on a thread creates and stores its scope. Later calls on the same thread
	 * return that same object.
	 */
	public static ThreadScope getCurrent() {
		ThreadLocal<ThreadScope> threadLocal = CurrentThreadHolder.threadLocal;
		ThreadScope threadScope = threadLocal.get();
		if (threadScope == null) {
			ThreadScopeImpl threadScopeImpl = new ThreadScopeImpl(Thread.currentThread());
			threadLocal.set(threadScopeImpl);
			return threadScopeImpl;
		}
		return threadScope;
	}
}
