/* Stand-in for the bundled library's listener told of a request and an indexed response. */
package unnamed;

public interface IndexedListener {
    void dispatch(Object request, int response);
}
