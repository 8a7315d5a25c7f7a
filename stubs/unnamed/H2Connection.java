/*
 * Stand-in for the bundled HTTP library's HTTP/2 connection, as ConnectionTask reads it: its
 * name, listener, writer, peer settings, open streams and the queue that runs the listener's
 * settings call. No connection is made here; close closes the streams.
 */
package unnamed;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.internal.concurrent.TaskQueue;

public final class H2Connection {
    /** Told of the peer's settings and of each new stream. */
    public interface Listener {
        void onSettings(H2Connection connection, H2Settings settings);

        void onStream(H2Stream stream) throws IOException;
    }

    /** The frame writer: acknowledges the peer's settings. */
    public interface Writer {
        void ackSettings(H2Settings settings) throws IOException;
    }

    public final String connectionName;
    public final Listener listener;
    public final Writer writer;
    public final TaskQueue settingsQueue;
    public final Map<Integer, H2Stream> streams = new LinkedHashMap<>();
    public H2Settings peerSettings = new H2Settings();

    public H2Connection(String connectionName, Listener listener, Writer writer, TaskQueue settingsQueue) {
        this.connectionName = connectionName;
        this.listener = listener;
        this.writer = writer;
        this.settingsQueue = settingsQueue;
    }

    public void close(int connectionCode, int streamCode, IOException cause) {
        H2Stream[] open;
        synchronized (this) {
            open = streams.values().toArray(new H2Stream[0]);
            streams.clear();
        }
        for (H2Stream stream : open) {
            try {
                stream.close(streamCode, cause);
            } catch (IOException ignored) {
            }
        }
    }
}
