/*
 * Serializes char arrays as one char element per index using the inherited descriptor, and decodes
 * by appending chars to a growable CharBuffer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.CharSerializer;

public final class CharArraySerializer extends BaseSerializer {
    public static final CharArraySerializer INSTANCE = new CharArraySerializer(CharSerializer.INSTANCE);

    public CharArraySerializer(KSerializer serializer) {
        super(serializer);
    }

    @Override
    public final Object emptyValue() {
        return new char[0];
    }

    @Override
    public final int sizeOf(Object object) {
        // getClass() serves as a null check, so a null array throws NullPointerException.
        char[] array = (char[]) object;
        array.getClass();
        return array.length;
    }

    @Override
    public final void encodeValue(CompositeEncoder encoder, Object object, int position) {
        char[] array = (char[]) object;
        encoder.getClass();
        array.getClass();
        // position is the number of elements to write, not an offset: indexes 0 through position-1
        // are encoded, so it must not exceed the array length.
        for (int index = 0; index < position; index++) {
            encoder.encodeCharElement(descriptor, index, array[index]);
        }
    }

    @Override
    public final void decodeInto(CompositeDecoder decoder, int index, Object object) {
        CharBuffer charBuffer = (CharBuffer) object;
        charBuffer.getClass();
        char ch = decoder.decodeCharElement(descriptor, index);
        // Room is ensured before the store and position advances afterwards, so n decodes made in
        // order fill chars[0] through chars[n-1].
        BufferUtils.ensureWritable(charBuffer);
        char[] array = charBuffer.chars;
        array[charBuffer.position++] = ch;
    }

    @Override
    public final Object toBuilder(Object object) {
        char[] array = (char[]) object;
        array.getClass();
        CharBuffer charBuffer = new CharBuffer();
        // The given array is stored as is and position is set to its length, so later decodes
        // append after the existing chars.
        charBuffer.chars = array;
        charBuffer.position = array.length;
        charBuffer.ensureCapacity(10);
        return charBuffer;
    }
}
