/*
 * Stand-in for the concurrent-futures library's failure of a collected completer; the code is
 * the kind of failure.
 */
package unnamed;

public final class CodedException extends Throwable {
    public final int code;

    public CodedException(String message, int code) {
        super(message);
        this.code = code;
    }
}
