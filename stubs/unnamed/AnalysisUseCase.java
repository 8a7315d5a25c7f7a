/*
 * Stand-in for the camera library's image analysis use case: the analyzer and its executor,
 * set under analysisLock. Once bound, CameraStore hands it the stand-in camera's frames.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class AnalysisUseCase extends UseCase {
    public final AnalysisConfig config;
    public final Object analysisLock = new Object();
    public final AnalysisPipeline pipeline = new AnalysisPipeline();
    public ImageAnalyzer analyzer;
    public Executor analyzerExecutor;
    public boolean active;

    public AnalysisUseCase(AnalysisConfig config) {
        this.config = config;
    }

    public void notifyActive() {
        active = true;
    }
}
