/*
 * Kotlinx serialization codec for boolean arrays, built on ArraySerializerBase. Encoding writes
 * each element with its index through the encoder. Decoding appends elements to a growable
 * BooleanArrayBuffer that starts from an existing array.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class BooleanArrayCodec extends ArraySerializerBase {
    public static final BooleanArrayCodec INSTANCE = new BooleanArrayCodec(BooleanElementSerializer.INSTANCE);

    @Override
    public final int getSize(Object value) {
        boolean[] arr = (boolean[]) value;
        arr.getClass();
        return arr.length;
    }

    @Override
    public final Object toBuilder(Object collection) {
        boolean[] arr = (boolean[]) collection;
        arr.getClass();
        BooleanArrayBuffer builder = new BooleanArrayBuffer();
        builder.buffer = arr;
        // The buffer wraps the given array with its position at the end, so decoded values are
        // appended after the existing ones. ensureCapacity(10) reserves room first.
        builder.position = arr.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object empty() {
        return new boolean[0];
    }

    @Override
    public final void writeContent(ElementEncoder encoder, Object collection, int size) {
        boolean[] arr = (boolean[]) collection;
        encoder.getClass();
        arr.getClass();

        // Only the first size elements are written; size must not exceed the array length, or
        // indexing throws.
        for(int i = 0; i < size; ++i) {
            boolean value = arr[i];
            ((ByteEncoder) encoder).encodeBooleanElement(this.descriptor, i, value);
        }
    }

    @Override
    public final void writeElement(ElementDecoder decoder, int index, Object builder) {
        BooleanArrayBuffer collection = (BooleanArrayBuffer) builder;
        collection.getClass();
        boolean value = decoder.decodeBooleanElement(this.descriptor, index);
        // The builder is checked first; the value is then stored at position, which moves forward
        // by one.
        BuilderChecks.checkBuilder(collection);
        collection.buffer[collection.position++] = value;
    }

    public BooleanArrayCodec(KSerializer primitiveSerializer) {
        super(primitiveSerializer);
    }
}
