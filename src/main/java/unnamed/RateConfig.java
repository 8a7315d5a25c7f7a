package unnamed;

/**
 * The frame pacer's settings: the source of the device's thermal state (null: none, the pacer
 * stays in its initial state).
 */
public final class RateConfig {
    public final Object thermalSource;

    /** mask is the decompiled default-argument mask: every setting takes its default. */
    public RateConfig(Object thermalSource, int mask) {
        this.thermalSource = thermalSource;
    }
}
