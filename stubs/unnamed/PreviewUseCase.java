/*
 * Stand-in for the camera library's preview use case: it keeps the surface provider that would
 * receive the camera stream.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class PreviewUseCase extends UseCase {
    public static final Executor DEFAULT_PROVIDER_EXECUTOR = SharedExecutors.primary;

    public final PreviewConfig config;
    public Executor providerExecutor;
    public SurfaceProvider surfaceProvider;

    public PreviewUseCase(PreviewConfig config) {
        this.config = config;
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
        this.surfaceProvider = provider;
    }
}
