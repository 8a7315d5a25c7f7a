package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Bit stream writer of the sync payload's Events and Hits blocks. Bits go out least significant
 * first, filling each byte from its low bit; toByteArray pads the last byte with zero bits.
 */
public final class BitWriter {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private int current;
    private int used;

    /** Writes the low count bits of value. */
    public void writeBits(int value, int count) {
        writeLongBits(count, value & 0xFFFFFFFFL);
    }

    /** Writes the low count bits of value, up to 64. */
    public void writeLongBits(int count, long value) {
        for (int bit = 0; bit < count; bit++) {
            current |= (int) ((value >>> bit) & 1L) << used;
            if (++used == 8) {
                out.write(current);
                current = 0;
                used = 0;
            }
        }
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream copy = new ByteArrayOutputStream(out.size() + 1);
        copy.write(out.toByteArray(), 0, out.size());
        if (used > 0) {
            copy.write(current);
        }
        return copy.toByteArray();
    }
}
