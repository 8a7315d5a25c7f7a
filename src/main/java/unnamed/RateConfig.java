package unnamed;

/**
 * The frame pacer's settings (RateLimiter): the frame rate it aims at; 15 fps is the 66.666667 ms
 * frame budget of its estimates. The first argument is not read.
 */
public final class RateConfig {
    public final int targetFps;

    public RateConfig(Object unused, int targetFps) {
        this.targetFps = targetFps;
    }
}
