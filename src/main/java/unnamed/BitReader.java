package unnamed;

/**
 * Bit stream reader of the sync payload's Events and Hits blocks, in BitWriter's order: the bytes
 * of buffer from start up to end, each from its low bit. Reading past end throws.
 */
public final class BitReader {
    private final byte[] buffer;
    private final int end;
    private int position;
    private int used;

    public BitReader(int start, byte[] buffer, int end) {
        this.buffer = buffer;
        this.position = start;
        this.end = end;
    }

    /** Reads count bits, up to 64, least significant first. */
    public long read(int count) {
        long value = 0;
        for (int bit = 0; bit < count; bit++) {
            if (position >= end) {
                throw new IllegalArgumentException("sync 比特流越界");
            }
            value |= (long) ((buffer[position] >> used) & 1) << bit;
            if (++used == 8) {
                position++;
                used = 0;
            }
        }
        return value;
    }
}
