/*
 * kotlinx.serialization serializer restricted to JSON primitives. It reads a whole JSON element
 * and accepts it only if it is a JsonPrimitive. It writes nulls through JsonNullSerializer and
 * every other primitive as a JsonLiteral. Both directions rely on the JSON-specific decoder or
 * encoder obtained through CommonUtilsLibraryParts.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonPrimitive;

public final class JsonPrimitiveSerializer implements KSerializer {

    public static final JsonPrimitiveSerializer INSTANCE = new JsonPrimitiveSerializer();
    /**
     * Declared as a STRING-kind primitive with no child descriptors.
     */
    public static final SerialDescriptorImpl DESCRIPTOR = ScheduleUtils.createSerialDescriptor("kotlinx.serialization.json.JsonPrimitive", PrimitiveKinds.STRING, new SerialDescriptor[0]);

    @Override
    public final Object deserialize(Decoder decoder) {
        JsonElement jsonElementDecodeJsonElement = CommonUtilsLibraryParts.asJsonDecoder(decoder).decodeJsonElement();
        if (jsonElementDecodeJsonElement instanceof JsonPrimitive) {
            return jsonElementDecodeJsonElement;
        }
        String msg = "Unexpected JSON element, expected JsonPrimitive, had " + ClassRefs.nameOf(jsonElementDecodeJsonElement.getClass());
        // The error carries offset -1 and the element's text, so the message names the type found,
        // for example a JsonObject, rather than a position.
        throw AppUtils3LibraryParts.createUnexpectedTokenException(-1, jsonElementDecodeJsonElement.toString(), msg);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        JsonPrimitive value = (JsonPrimitive) obj;

        CommonUtilsLibraryParts.assertJsonEncoder(encoder);
        if (value instanceof JsonNull) {
            encoder.n(JsonNullSerializer.INSTANCE, JsonNull.INSTANCE);
        } else {
            // Any non-null primitive must be a JsonLiteral, or this cast throws
            // ClassCastException.
            encoder.n(JsonLiteralSerializer.INSTANCE, (JsonLiteral) value);
        }
    }
}
