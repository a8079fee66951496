/*
 * kotlinx.serialization serializer for ArrayList. Decoding inserts elements into a fresh
 * ArrayList, and that list is returned as the result. Encoding walks any Collection by its
 * iterator and size. The element serializer passed in supplies the element type of the descriptor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArrayListSerializer
extends AbstractCollectionSerializer {
    public final ArrayClassDescriptor descriptor;

    public ArrayListSerializer(KSerializer kSerializer) {
        super(kSerializer);
        // Wraps the element descriptor in a list descriptor; requireNonNull fails at construction
        // if the element serializer gives none.
        this.descriptor = new ArrayClassDescriptor(Objects.requireNonNull(kSerializer.getDescriptor()));
    }

    @Override
    public final Object builder() {
        return new ArrayList<>();
    }

    @Override
    public final int builderSize(Object builder) {
        ArrayList arrayList = (ArrayList) builder;
        return arrayList.size();
    }

    @Override
    public final Iterator collectionIterator(Object collection) {
        Collection items = (Collection) collection;
        return items.iterator();
    }

    @Override
    public final int collectionSize(Object collection) {
        Collection items = (Collection) collection;
        return items.size();
    }

    @Override
    public final Object toBuilder(Object collection) {
        throw null;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final Object toResult(Object builder) {
        // The builder itself is the result, so no copy is made.
        ArrayList arrayList = (ArrayList) builder;
        return arrayList;
    }

    @Override
    public final void insertElement(int n, Object builder, Object e) {
        ArrayList arrayList = (ArrayList) builder;
        // Inserts at index n, which must lie within 0..size or ArrayList.add throws
        // IndexOutOfBoundsException.
        arrayList.add(n, e);
    }
}
