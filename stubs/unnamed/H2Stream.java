/*
 * Stand-in for the bundled HTTP library's HTTP/2 stream: how many bytes it may write, and a
 * close with an error code.
 */
package unnamed;

import java.io.IOException;

public final class H2Stream {
    public long writeBytesMaximum;
    public int errorCode = -1;
    public IOException errorException;

    public synchronized void close(int code, IOException cause) throws IOException {
        if (errorCode == -1) {
            errorCode = code;
            errorException = cause;
            notifyAll();
        }
    }
}
