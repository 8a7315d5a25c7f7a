package unnamed;

/**
 * A frame's stage times in microseconds: preprocessing, and decoding (0 until decode has run).
 */
public final class TimingStats {
    public final long preprocessUs;
    public final long decodeUs;

    private TimingStats(long preprocessUs, long decodeUs) {
        this.preprocessUs = preprocessUs;
        this.decodeUs = decodeUs;
    }

    /** mask is the decompiled default-argument mask: only the preprocessing time is given. */
    public TimingStats(int mask, long preprocessUs) {
        this(preprocessUs, 0L);
    }

    /**
     * The same times with the decoding time set; the other longs and the mask are the decompiled
     * copy's defaults for fields kept as they are.
     */
    public static TimingStats copy(TimingStats stats, long decodeUs, long unused1, long unused2, long unused3, int mask) {
        return new TimingStats(stats.preprocessUs, decodeUs);
    }
}
