package unnamed;

import com.google.ai.edge.litert.JniHandle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The compiled model's interpreter: its native handle, input and output buffers, and the single
 * thread that runs it. closed turns true once, when the pipeline stops.
 */
public final class InterpreterHolder {
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public JniHandle handle;
    public Object input;
    public Object output;
}
