/*
 * Stand-in for the serialization library's growable primitive-array builder: a size, room for
 * more, and the finished array.
 */
package unnamed;

public abstract class BufferUtils {
    public abstract Object build();

    public abstract void ensureCapacity(int capacity);

    public abstract int getSize();

    /** Makes room for one more element. */
    public static void ensureWritable(BufferUtils buffer) {
        buffer.ensureCapacity(buffer.getSize() + 1);
    }
}
