package unnamed;

/**
 * Encodes a char[] one element at a time and decodes by appending into a growable CharBuffer.
 */
public final class CharArraySerializer extends BaseSerializer {
    public static final CharArraySerializer INSTANCE = new CharArraySerializer(CodecDefaults.DEFAULT);

    public CharArraySerializer(ResponseDecoder serializer) {
        super(serializer);
    }

    @Override
    public final Object emptyValue() {
        return new char[0];
    }

    @Override
    public final int sizeOf(Object object) {
        char[] array = (char[]) object;
        array.getClass();
        return array.length;
    }

    @Override
    public final void encodeValue(Encoder encoder, Object object, int position) {
        char[] array = (char[]) object;
        encoder.getClass();
        array.getClass();
        // position is the number of elements to write and must not exceed array.length.
        for (int index = 0; index < position; index++) {
            encoder.encodeChar(serializerRef, index, array[index]);
        }
    }

    @Override
    public final void decodeInto(Decoder decoder, int index, Object object) {
        CharBuffer charBuffer = (CharBuffer) object;
        charBuffer.getClass();
        char ch = decoder.decodeChar(serializerRef, index);
        // Capacity must be ensured first, because the char is written at position and position is
        // then advanced.
        BufferUtils.ensureWritable(charBuffer);
        char[] array = charBuffer.chars;
        array[charBuffer.position++] = ch;
    }

    @Override
    public final Object toBuilder(Object object) {
        char[] array = (char[]) object;
        array.getClass();
        CharBuffer charBuffer = new CharBuffer();
        charBuffer.chars = array;
        // Decoding into this builder appends after the existing chars rather than overwriting
        // them.
        charBuffer.position = array.length;
        charBuffer.ensureCapacity(10);
        return charBuffer;
    }
}
