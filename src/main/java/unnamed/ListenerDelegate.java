/*
 * Adapts an IndexedHandler to IndexedListener by passing each dispatch call's two arguments
 * unchanged to handle.
 */
package unnamed;

/** 把回调原样转交给 delegate。 */
public final class ListenerDelegate implements IndexedListener {
    public final IndexedHandler delegate;

    public ListenerDelegate(IndexedHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void dispatch(Object request, int response) {
        this.delegate.handle(request, response);
    }
}
