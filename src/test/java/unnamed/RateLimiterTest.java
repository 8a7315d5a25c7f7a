package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The frame pacer: a fixed share (PACER_RHO) drops evenly; without one it drops what exceeds 15 frames a second. */
public class RateLimiterTest {
    private static String pattern(RateLimiter limiter, int frames) {
        StringBuilder kept = new StringBuilder();
        for (int i = 0; i < frames; i++) {
            kept.append(limiter.shouldDrop() ? '-' : '+');
        }
        return kept.toString();
    }

    @Test
    public void aFixedShareDropsEveryFourthFrame() {
        assertEquals("+++-+++-", pattern(new RateLimiter(0.25, null, 8), 8));
    }

    @Test
    public void theAdaptivePacerDropsWhatFramesOver66msCannotKeepUpWith() {
        RateLimiter limiter = new RateLimiter(PacerSettings.rho, null, 8);
        assertEquals("++++", pattern(limiter, 4));
        for (int i = 0; i < 30; i++) {
            limiter.record(i < 10 ? 40 : 100);
        }
        // The last 30 frames average 80 ms: 1 - 66.67 / 80 = 1/6 of the frames go.
        assertEquals(1.0 / 6, limiter.rho, 1e-6);
        assertEquals("+++++-", pattern(limiter, 6));
        limiter.record(100);
        assertEquals(82, limiter.getAverage(), 1e-9);
    }
}
