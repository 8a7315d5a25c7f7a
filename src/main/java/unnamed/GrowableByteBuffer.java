package unnamed;

import java.util.Arrays;

public final class GrowableByteBuffer extends BufferUtils {
    public byte[] buffer;
    public int size;


    /**
     * Copies exactly size bytes, so spare capacity never appears in the result.
     */
    @Override // unnamed.BufferUtils
    public final Object build() {
        return new ByteArrayValue(Arrays.copyOf(this.buffer, this.size));
    }

    @Override // unnamed.BufferUtils
    public final void ensureCapacity(int i) {
        byte[] current = this.buffer;
        if (current.length < i) {
            // Doubles the capacity, or jumps straight to i if that is larger. For example, a
            // capacity of 8 needing 20 grows to 20.
            int length = current.length * 2;
            if (i >= length) {
                length = i;
            }
            this.buffer = Arrays.copyOf(current, length);
        }
    }

    @Override // unnamed.BufferUtils
    public final int getSize() {
        return this.size;
    }

}
