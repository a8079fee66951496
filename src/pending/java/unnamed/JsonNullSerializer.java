/*
 * Stateless serializer for the JSON null literal, shared through INSTANCE. It accepts only JSON
 * decoders and encoders, returns JsonNull.INSTANCE when a null is read, and writes a null whatever
 * value it is given.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonNull;

public final class JsonNullSerializer implements KSerializer {

    public static final JsonNullSerializer INSTANCE = new JsonNullSerializer();

    /**
     * The descriptor has null kind and no element descriptors.
     */
    public static final BuiltDescriptor descriptor = ScheduleUtils.createSerialDescriptor("kotlinx.serialization.json.JsonNull", DescriptorKinds.nullKind, new SerialDescriptor[0]);

    @Override
    public final Object deserialize(Decoder decoder) {
        // Checks that the decoder is a JSON decoder; the returned value is not used.
        CommonUtilsLibraryParts.asJsonDecoder(decoder);
        // When decoder.s() returns true, the input is rejected with JsonDecodingError.
        if (decoder.s()) {
            throw new JsonDecodingError("Expected 'null' literal");
        }
        return JsonNull.INSTANCE;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        CommonUtilsLibraryParts.assertJsonEncoder(encoder);
        // The value argument is ignored; only encoder.c() is called.
        encoder.c();
    }
}
