/* Stand-in for the bundled library's handler of a request and an indexed response. */
package unnamed;

public interface IndexedHandler {
    void handle(Object request, int response);
}
