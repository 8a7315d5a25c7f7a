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
    public final void ensureCapacity(int requiredCapacity) {
        byte[] current = this.buffer;
        if (current.length < requiredCapacity) {
            // Doubles the capacity, or jumps straight to requiredCapacity if that is larger. For
            // example, a capacity of 8 needing 20 grows to 20.
            int newCapacity = current.length * 2;
            if (requiredCapacity >= newCapacity) {
                newCapacity = requiredCapacity;
            }
            this.buffer = Arrays.copyOf(current, newCapacity);
        }
    }

    @Override // unnamed.BufferUtils
    public final int getSize() {
        return this.size;
    }

}
