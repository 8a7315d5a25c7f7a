package unnamed;

import java.util.List;

/**
 * One upload to the log backend: the request body and the queue entries it holds.
 */
public final class UploadBatch {
    public final String body;
    public final List<LogEntry> entries;

    public UploadBatch(String body, List<LogEntry> entries) {
        this.body = body;
        this.entries = entries;
    }
}
