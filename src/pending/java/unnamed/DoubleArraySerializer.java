/*
 * Serializer for double[] built on PrimitiveArraySerializer. writeContent writes each element by
 * index through a ByteEncoder, while decoding appends values one at a time to a DoubleArrayBuffer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class DoubleArraySerializer extends PrimitiveArraySerializer {
    public static final DoubleArraySerializer INSTANCE = new DoubleArraySerializer(DoubleElementSerializer.INSTANCE);

    @Override
    public final int d(Object obj) {
        double[] values = (double[]) obj;
        // Returns the array length; as with the other getClass calls here, a null argument throws
        // NullPointerException.
        values.getClass();
        return values.length;
    }

    @Override
    public final Object empty() {
        return new double[0];
    }

    @Override
    public final void f(CompositeDecoder compositeDecoder, int index, Object obj) {
        DoubleArrayBuffer doubleArrayBuffer = (DoubleArrayBuffer) obj;
        doubleArrayBuffer.getClass();
        double value = compositeDecoder.h(this.b, index);
        // The buffer is grown if needed before the write; then the value goes to position and
        // position moves up by one.
        ArrayBuffers.growIfNeeded(doubleArrayBuffer);
        double[] buffer = doubleArrayBuffer.buffer;
        int position = doubleArrayBuffer.position;
        doubleArrayBuffer.position = position + 1;
        buffer[position] = value;
    }

    @Override
    public final void writeContent(CompositeEncoder compositeEncoder, Object obj, int size) {
        double[] values = (double[]) obj;
        compositeEncoder.getClass();
        values.getClass();
        for (int index = 0; index < size; index++) {
            double value = values[index];
            // The cast requires a ByteEncoder. Any other encoder fails with ClassCastException at
            // the first element, while a size of 0 never reaches the cast.
            ByteEncoder byteEncoder = (ByteEncoder) compositeEncoder;
            SerialDescriptor serialDescriptor = this.b;
            serialDescriptor.getClass();
            byteEncoder.encodeElement(serialDescriptor, index);
            byteEncoder.encodeDouble(value);
        }
    }

    @Override
    public final Object toBuilder(Object obj) {
        double[] values = (double[]) obj;
        values.getClass();
        DoubleArrayBuffer doubleArrayBuffer = new DoubleArrayBuffer();
        // The array itself becomes the buffer, not a copy, with position at its end, so decoded
        // values append after the existing ones.
        doubleArrayBuffer.buffer = values;
        doubleArrayBuffer.position = values.length;
        doubleArrayBuffer.ensureCapacity(10);
        return doubleArrayBuffer;
    }

    public DoubleArraySerializer(KSerializer kSerializer) {
        super(kSerializer);
    }
}
