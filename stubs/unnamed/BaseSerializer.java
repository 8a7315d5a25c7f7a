/*
 * Stand-in for the serialization library's base of primitive-array serializers: it keeps the
 * element serializer and its descriptor; subclasses size, write, read and rebuild the array.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public abstract class BaseSerializer {
    public final KSerializer elementSerializer;
    public final SerialDescriptor descriptor;

    public BaseSerializer(KSerializer elementSerializer) {
        this.elementSerializer = elementSerializer;
        this.descriptor = elementSerializer.getDescriptor();
    }

    public abstract Object emptyValue();

    public abstract int sizeOf(Object array);

    public abstract void encodeValue(CompositeEncoder encoder, Object array, int size);

    public abstract void decodeInto(CompositeDecoder decoder, int index, Object builder);

    public abstract Object toBuilder(Object array);
}
