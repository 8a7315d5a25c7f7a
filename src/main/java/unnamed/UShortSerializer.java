package unnamed;

/**
 * Writes a UShortBox as an inline short under the kotlin.UShort descriptor. The raw short bits
 * pass unchanged in both directions.
 */
public final class UShortSerializer implements SerializerRef {
	public static final UShortSerializer INSTANCE = new UShortSerializer();
	public static final EventKeys descriptor = InlineDescriptors.create(ShortCodec.INSTANCE, "kotlin.UShort");

	@Override
	public final Object deserialize(ValueDecoder decoder) {
		short value = decoder.decodeInline(descriptor).decodeShort();
		return new UShortBox(value);
	}

	@Override
	public final void serialize(ValueEncoder encoder, Object obj) {
		short value = ((UShortBox) obj).data;
		encoder.encodeInline(descriptor).encodeShort(value);
	}

	@Override
	public final TypeDescriptor getDescriptor() {
		return descriptor;
	}
}
