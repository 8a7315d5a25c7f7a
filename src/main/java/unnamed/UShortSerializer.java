/*
 * Serializes a UShortBox as an inline kotlin.UShort whose encoded form is a plain short. Both
 * directions go through decodeInline or encodeInline with the one shared descriptor, which
 * getDescriptor also returns.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.InlineClassDescriptorKt;
import kotlinx.serialization.internal.ShortSerializer;

public final class UShortSerializer implements KSerializer {
	public static final UShortSerializer INSTANCE = new UShortSerializer();
	public static final SerialDescriptor descriptor = InlineClassDescriptorKt.InlinePrimitiveDescriptor("kotlin.UShort", ShortSerializer.INSTANCE);

	@Override
	public final Object deserialize(Decoder decoder) {
		// The decoded short is boxed as it is, with no sign conversion.
		short value = decoder.decodeInline(descriptor).decodeShort();
		return new UShortBox(value);
	}

	@Override
	public final void serialize(Encoder encoder, Object obj) {
		// Any object other than a UShortBox fails this cast with ClassCastException.
		short value = ((UShortBox) obj).data;
		encoder.encodeInline(descriptor).encodeShort(value);
	}

	@Override
	public final SerialDescriptor getDescriptor() {
		return descriptor;
	}
}
