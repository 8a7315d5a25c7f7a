/*
 * Encodes and decodes FrameSceneScore objects with kotlinx.serialization as a structure of three
 * elements in a fixed order: an int frameIndex at index 0, a probs list at index 1 and a nullable
 * sceneClass string at index 2. The static block builds the one shared descriptor and INSTANCE.
 * childSerializers, deserialize and serialize all take the probs serializer from slot 1 of
 * FrameSceneScore.childSerializers, so that slot must stay aligned with element index 1. Decoding
 * collects the fields and a presence mask before building the object, and encoding may leave out
 * probs when it is an empty list and sceneClass when it is null.
 */
package unnamed;

import java.util.List;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class FrameSceneScoreSerializer implements GeneratedSerializer {
    public static final FrameSceneScoreSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        FrameSceneScoreSerializer frameSceneScoreSerializer = new FrameSceneScoreSerializer();
        INSTANCE = frameSceneScoreSerializer;
        // The last argument is the element count. INSTANCE is assigned first because this
        // serializer is passed to the descriptor. The boolean given to addElement marks an element
        // optional, so frameIndex is the only required element.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("top.evdetor.app.network.models.InferApi.FrameSceneScore", frameSceneScoreSerializer, 3);
        serialDescriptor.addElement("frameIndex", false);
        serialDescriptor.addElement("probs", true);
        serialDescriptor.addElement("sceneClass", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
        Lazy[] serializers;
        serializers = FrameSceneScore.childSerializers;
        // The array order follows element indices 0, 1 and 2, and sceneClass is wrapped as
        // nullable so that a null value can be written and read.
        return new KSerializer<?>[]{IntSerializer.INSTANCE, (KSerializer) serializers[1].getValue(), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Lazy[] serializers;
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        serializers = FrameSceneScore.childSerializers;
        int reading = 1;
        // Bit 1 marks frameIndex as read, bit 2 marks probs and bit 4 marks sceneClass, and the
        // mask goes to the constructor with the values. For example, input that holds only
        // frameIndex gives mask 1 and leaves probs and sceneClass null.
        int mask = 0;
        int frameIndex = 0;
        List probs = null;
        String sceneClass = null;
        // Fields may arrive in any order and -1 ends the object. Any index above 2 throws UnknownFieldException, and
        // a repeated field keeps its last value.
        while (reading != 0) {
            int index = input.decodeElementIndex(desc);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            throw new UnknownFieldException(index);
                        }
                        sceneClass = (String) input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, sceneClass);
                        mask |= 4;
                    } else {
                        probs = (List) input.decodeSerializableElement(desc, 1, (KSerializer) serializers[1].getValue(), probs);
                        mask |= 2;
                    }
                } else {
                    frameIndex = input.decodeIntElement(desc, 0);
                    mask |= 1;
                }
            } else {
                reading = 0;
            }
        }
        // endStructure runs after the -1 index ends the loop, so the decoder finishes the
        // structure before the object is built.
        input.endStructure(desc);
        return new FrameSceneScore(mask, frameIndex, probs, sceneClass);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Lazy[] serializers;
        FrameSceneScore frameSceneScore = (FrameSceneScore) obj;
        // getClass() throws NullPointerException for a null obj before beginStructure is called,
        // so nothing is written for a null value.
        frameSceneScore.getClass();
        SerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        serializers = FrameSceneScore.childSerializers;
        int frameIndex = frameSceneScore.frameIndex;
        String sceneClass = frameSceneScore.sceneClass;
        List probs = frameSceneScore.probs;
        // frameIndex is written unconditionally because it is the one required element.
        output.encodeIntElement(desc, 0, frameIndex);
        boolean writeProbs = true;
        // probs is left out only when shouldEncodeElementDefault is false and the list is the empty list.
        if (!output.shouldEncodeElementDefault(desc, 1) && Intrinsics.areEqual(probs, CollectionsKt.emptyList())) {
            writeProbs = false;
        }
        if (writeProbs) {
            output.encodeSerializableElement(desc, 1, (KSerializer) serializers[1].getValue(), probs);
        }
        // A null sceneClass is left out unless shouldEncodeElementDefault is true.
        if (output.shouldEncodeElementDefault(desc, 2) || sceneClass != null) {
            output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, sceneClass);
        }
        output.endStructure(desc);
    }
}
