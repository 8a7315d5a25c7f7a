/*
 * Stand-in for the serialization library's char-array builder: chars filled up to position,
 * doubled when full.
 */
package unnamed;

import java.util.Arrays;

public final class CharBuffer extends BufferUtils {
    public char[] chars = new char[0];
    public int position;

    @Override
    public Object build() {
        return Arrays.copyOf(chars, position);
    }

    @Override
    public void ensureCapacity(int capacity) {
        if (chars.length < capacity) {
            chars = Arrays.copyOf(chars, Math.max(capacity, chars.length * 2));
        }
    }

    @Override
    public int getSize() {
        return position;
    }
}
