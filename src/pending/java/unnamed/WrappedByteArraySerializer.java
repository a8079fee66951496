/*
 * Serializes a ByteArrayWrapper as a sequence of bytes. writeContent encodes the first i bytes in
 * index order. Decoding starts from toBuilder or a builder supplied by the base class, and
 * readElement appends each decoded byte at the builder's position.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class WrappedByteArraySerializer extends ArraySerializerBase {

    /**
     * Shared instance that uses ByteElementSerializer for the elements.
     */
    public static final WrappedByteArraySerializer INSTANCE = new WrappedByteArraySerializer(ByteElementSerializer.INSTANCE);

    @Override
    public final int getSize(Object collection) {
        return ((ByteArrayWrapper) collection).array.length;
    }

    @Override
    public final void readElement(ElementDecoder elementDecoder, int i, Object obj) {
        WrappedByteArrayBuilder byteArrayBuilder = (WrappedByteArrayBuilder) obj;
        byteArrayBuilder.getClass();
        // The index i only selects the inline decoder; the byte is appended at position, so bytes
        // are stored in the order they are decoded.
        byte value = elementDecoder.inlineDecoder(this.descriptor, i).decodeByte();
        // Capacity is ensured before the write at position, which may be the buffer's end.
        Preconditions2.ensureCapacity(byteArrayBuilder);
        byte[] buffer = byteArrayBuilder.buffer;
        int position = byteArrayBuilder.position;
        byteArrayBuilder.position = position + 1;
        buffer[position] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        byte[] array = ((ByteArrayWrapper) obj).array;
        WrappedByteArrayBuilder byteArrayBuilder = new WrappedByteArrayBuilder();
        byteArrayBuilder.buffer = array;
        // Appends continue after the existing bytes, so a 3-byte array starts at position 3 and
        // the next decoded byte goes to index 3.
        byteArrayBuilder.position = array.length;
        byteArrayBuilder.ensureCapacity(10);
        return byteArrayBuilder;
    }

    @Override
    public final Object empty() {
        // A zero-length wrapper, so getSize reports 0.
        byte[] emptyArray = new byte[0];
        return new ByteArrayWrapper(emptyArray);
    }

    @Override
    public final void writeContent(ElementEncoder elementEncoder, Object obj, int i) {
        byte[] array = ((ByteArrayWrapper) obj).array;
        // A null encoder throws NullPointerException here, even when i is 0.
        elementEncoder.getClass();
        // i must not exceed array.length, because each index from 0 to i - 1 is read.
        for (int i2 = 0; i2 < i; i2++) {
            // The encoder must be a ByteEncoder, and the cast is repeated on every pass.
            ByteEncoder byteEncoder = (ByteEncoder) elementEncoder;
            byteEncoder.inlineEncoder(this.descriptor, i2).encodeByte(array[i2]);
        }
    }

    public WrappedByteArraySerializer(KSerializer kSerializer) {
        super(kSerializer);
    }
}
