/*
 * Kotlin serialization support for UByteValue, written as an inline value around a single byte.
 * The descriptor is named "kotlin.UByte" and wraps the byte serializer, and the same descriptor is
 * used for both encoding and decoding.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class UByteSerializer implements KSerializer {
    public static final UByteSerializer INSTANCE = new UByteSerializer();
    public static final InlineDescriptor descriptor = MottoExploreHelper.createInlineDescriptor("kotlin.UByte", ByteSerializer.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        // Reads the inline element as a plain byte and wraps it again, so the byte is kept exactly
        // as encoded.
        return new UByteValue(decoder.decodeInline(descriptor).decodeByte());
    }

    @Override // kotlinx.serialization.KSerializer
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Writes the stored byte unchanged through the inline encoder. An argument that is not a
        // UByteValue fails with a ClassCastException.
        byte b = ((UByteValue) obj).value;
        encoder.encodeInline(descriptor).encodeByte(b);
    }
}
