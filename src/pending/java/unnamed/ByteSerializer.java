/*
 * Serializes Kotlin Byte values for kotlinx.serialization, using one shared instance and a
 * primitive descriptor named kotlin.Byte.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ByteSerializer implements KSerializer {
    public static final ByteSerializer INSTANCE = new ByteSerializer();
    public static final ByteDescriptor descriptor = new ByteDescriptor("kotlin.Byte", KindConstants.BYTE);

    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.y();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Any Number is accepted and narrowed with byteValue, so values outside -128 to 127 wrap
        // instead of failing: 300 is written as 44.
        encoder.encodeByte(((Number) obj).byteValue());
    }
}
