/* Stand-in for the bundled HTTP library's HTTP/2 frame reader of one connection. */
package unnamed;

public final class H2Reader {
    public final H2Connection connection;

    public H2Reader(H2Connection connection) {
        this.connection = connection;
    }
}
