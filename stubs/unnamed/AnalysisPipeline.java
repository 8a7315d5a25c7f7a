/*
 * Stand-in for the camera library's image analysis stage: the wrapped analyzer and executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class AnalysisPipeline {
    public final Object lock = new Object();
    public Object analyzer;
    public Executor executor;
}
