/*
 * kotlinx.serialization serializer for Short, shared through INSTANCE with a primitive descriptor
 * named "kotlin.Short". Reading boxes the short returned by the decoder. Writing accepts any
 * Number and narrows it.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ShortSerializer implements KSerializer {
    public static final ShortSerializer INSTANCE = new ShortSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Short", PrimitiveKinds.SHORT);

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        return Short.valueOf(decoder.z());
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        // Narrowing keeps only the low 16 bits: an Int of 70000 is written as 4464, and 32768 as
        // -32768.
        short shortValue = ((Number) obj).shortValue();
        encoder.e(shortValue);
    }
}
