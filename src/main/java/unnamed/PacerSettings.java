package unnamed;

/**
 * Process-wide pacer settings of the match engine. rho is the fixed share of frames to drop, read
 * from the PACER_RHO extra; a negative value (the default, as RateLimiter's own default fixed rate)
 * leaves the drop rate adaptive. active is true while a match session runs.
 */
public final class PacerSettings {
    public static volatile double rho = -1.0d;
    public static volatile boolean active;

    private PacerSettings() {
    }
}
