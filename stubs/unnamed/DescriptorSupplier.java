/*
 * Stand-in for the serialization library's element-descriptor lambdas of the JSON element
 * descriptor: kinds 24 to 28 give JsonPrimitive, JsonNull, JsonLiteral (a primitive), JsonObject
 * and JsonArray.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class DescriptorSupplier implements Function0<SerialDescriptor> {
    public final int kind;

    public DescriptorSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public SerialDescriptor invoke() {
        switch (kind) {
            case 25:
                return JsonNull.INSTANCE.serializer().getDescriptor();
            case 27:
                return JsonObject.Companion.serializer().getDescriptor();
            case 28:
                return JsonArray.Companion.serializer().getDescriptor();
            default:
                return JsonPrimitive.Companion.serializer().getDescriptor();
        }
    }
}
