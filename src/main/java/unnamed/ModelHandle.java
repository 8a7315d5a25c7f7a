package unnamed;

import com.google.ai.edge.litert.JniHandle;

/**
 * The loaded model's native handle; null while no model is loaded.
 */
public final class ModelHandle {
    public JniHandle handle;
}
