/*
 * An okhttp Task that does one HTTP/2 connection chore, chosen by kind. Kind 0 hands merged peer
 * settings to the connection listener, and kind 1 hands it a new stream. Any other kind merges
 * incoming peer settings into the connection. That merge branch queues a kind 0 task, acknowledges
 * the settings through the writer, and then resizes the stream send windows. runOnce always
 * returns -1, so the queue never reschedules the task.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.internal.Ref;
import okhttp3.internal.concurrent.Task;
import okhttp3.internal.platform.Platform;

public final class ConnectionTask extends Task {
    /**
     * kind selects the action. With 0, owner is an H2Connection and payload a Ref.ObjectRef holding
     * H2Settings. With 1, owner is an H2Connection and payload an H2Stream. With any other value,
     * owner is an H2Reader and payload the new H2Settings.
     */
    public ConnectionTask(final String name, Object owner, Object payload, int kind) {
        // The true flag marks the task as cancelable in its queue.
        super(name, true);
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final long runOnce() {
        switch (kind) {
            case 0: {
                // 通知监听器对端设置已更新
                H2Connection connection = (H2Connection) owner;
                // The payload must be the Ref.ObjectRef filled by the merge branch, so the
                // listener sees that merged settings object.
                connection.listener.onSettings(connection, (H2Settings) ((Ref.ObjectRef) payload).element);
                break;
            }
            case 1: {
                // 通知监听器有新的流；失败时关闭该流
                try {
                    ((H2Connection) owner).listener.onStream((H2Stream) payload);
                } catch (IOException e) {
                    // The failure is logged with the connection name and the stream is closed with
                    // code 2; a failure while closing is swallowed.
                    String message = "Http2Connection.Listener failure for " + ((H2Connection) owner).connectionName;
                    Platform.Companion.get().log(message, 4, e);
                    try {
                        ((H2Stream) payload).close(2, e);
                    } catch (IOException ignored) {
                    }
                }
                break;
            }
            default: {
                // 合并对端设置，按窗口大小的差值调整各流的可写字节数
                H2Reader reader = (H2Reader) owner;
                H2Settings settings = (H2Settings) payload;
                Ref.ObjectRef merged = new Ref.ObjectRef();
                H2Connection connection = reader.connection;
                long delta;
                H2Stream[] streamsToUpdate;
                // Locks are taken writer first, then connection, and the ack is sent while the
                // writer lock is still held, after peerSettings has been replaced.
                synchronized (connection.writer) {
                    synchronized (connection) {
                        H2Settings old = connection.peerSettings;
                        H2Settings combined = new H2Settings();
                        // Old values are copied first and new ones second, so a slot set in both
                        // takes the new value; bits 0 to 9 of setMask mark which of the 10 slots
                        // hold a value.
                        for (int i = 0; i < 10; i++) {
                            int bit = 1 << i;
                            if ((old.setMask & bit) != 0) {
                                combined.set(i, old.values[i]);
                            }
                        }
                        for (int i = 0; i < 10; i++) {
                            int bit = 1 << i;
                            if ((settings.setMask & bit) != 0) {
                                combined.set(i, settings.values[i]);
                            }
                        }
                        merged.element = combined;
                        long newWindow = combined.initialWindowSize();
                        long oldWindow = old.initialWindowSize();
                        // Example: an initial window raised from 65535 to 131070 gives a delta of
                        // 65535, which is added to each open stream's writeBytesMaximum below; a
                        // lowered window gives a negative delta.
                        delta = newWindow - oldWindow;
                        if (delta != 0 && !connection.streams.isEmpty()) {
                            // Streams are copied into an array under the lock, so their windows
                            // can be adjusted after both locks are released.
                            streamsToUpdate = (H2Stream[]) connection.streams.values().toArray(new H2Stream[0]);
                        } else {
                            streamsToUpdate = null;
                        }
                        connection.peerSettings = (H2Settings) merged.element;
                        // The listener call is queued as kind 0 instead of run here, so it runs
                        // outside these locks and receives the same merged Ref.ObjectRef.
                        connection.settingsQueue.schedule(
                                new ConnectionTask(connection.connectionName + " onSettings", connection, merged, 0),
                                0L
                        );
                    }
                    try {
                        connection.writer.ackSettings((H2Settings) merged.element);
                    } catch (IOException e) {
                        // A failed ack closes the whole connection, but the stream adjustment
                        // below still runs.
                        connection.close(2, 2, e);
                    }
                }
                if (streamsToUpdate != null) {
                    for (H2Stream stream : streamsToUpdate) {
                        // Each stream is updated under its own monitor, and waiters are woken only
                        // when the window grows, because a shrink gives them no new room.
                        synchronized (stream) {
                            stream.writeBytesMaximum += delta;
                            if (delta > 0) {
                                stream.notifyAll();
                            }
                        }
                    }
                }
                break;
            }
        }
        return -1L;
    }

    /**
     * These fields are cast in runOnce without checks, so an owner or payload of the wrong type
     * for the kind fails with ClassCastException when the task runs.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;
}
