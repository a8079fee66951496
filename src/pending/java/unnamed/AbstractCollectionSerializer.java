/*
 * Base for serializers of collections whose elements all use one element serializer. Serializing
 * opens a composite encoder, writes the first collectionSize elements by index through the element
 * serializer, and then ends the structure. Deserializing decodes one element at a time and hands
 * it, with its index, to the subclass's insertElement.
 */
package unnamed;

import java.util.Iterator;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public abstract class AbstractCollectionSerializer extends CollectionSerializerBase {
    /**
     * Used for every element in both directions.
     */
    public final KSerializer elementSerializer;

    public AbstractCollectionSerializer(KSerializer kSerializer) {
        this.elementSerializer = kSerializer;
    }

    @Override 
    public void readElement(ElementDecoder decoder, int i, Object builder) {
        // Decodes element i with the element serializer and a null previous value, then passes it
        // on for the subclass to store.
        insertElement(i, builder, decoder.decodeElement(getDescriptor(), i, this.elementSerializer, null));
    }

    @Override 
    public void serialize(Encoder encoder, Object collection) {
        // The element count is taken before iterating; the iterator must yield at least this many
        // elements, or next will fail.
        int size = collectionSize(collection);
        SerialDescriptor descriptor = getDescriptor();
        ElementEncoder compositeEncoder = encoder.o(descriptor);
        Iterator iterator = collectionIterator(collection);
        for (int i = 0; i < size; i++) {
            SerialDescriptor descriptor2 = getDescriptor();
            KSerializer kSerializer = this.elementSerializer;
            Object next = iterator.next();
            ((StructureEncoder) compositeEncoder).encodeElement(descriptor2, i, kSerializer, next);
        }
        // The same descriptor that opened the structure is used to close it.
        compositeEncoder.endStructure(descriptor);
    }

    /**
     * Stores element at index i into the builder being filled during decoding.
     */
    public abstract void insertElement(int i, Object builder, Object element);
}
