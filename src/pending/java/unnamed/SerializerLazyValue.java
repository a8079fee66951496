/*
 * Computes one of three lazily needed values for a SerializerOwner, chosen by kind: its child
 * serializers, the descriptors of its type-parameter serializers, or a hash built from the owner's
 * descriptors. Each call recomputes from the owner's current provider.
 */
package unnamed;

import java.util.ArrayList;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerializerLazyValue implements Supplier2 {
    public final int kind;
    public final SerializerOwner owner;

    public SerializerLazyValue(SerializerOwner serializerOwner, int kind) {
        this.kind = kind;
        this.owner = serializerOwner;
    }

    @Override
    public final Object invoke() {
        KSerializer[] serializers;
        ArrayList descriptors;
        int kind = this.kind;
        SerializerOwner serializerOwner = this.owner;
        switch (kind) {
            case 0:
                ChildSerializersProvider provider = serializerOwner.provider;
                // A missing provider and a null result both fall back to the shared empty
                // serializer array.
                return (provider == null || (serializers = provider.childSerializers()) == null) ? CommonUtils4.emptySerializers : serializers;
            case 1:
                ChildSerializersProvider typeProvider = serializerOwner.provider;
                KSerializer[] typeSerializers = typeProvider != null ? typeProvider.typeParametersSerializers() : null;
                if (typeSerializers == null) {
                    descriptors = null;
                } else {
                    // Descriptors keep the order of the type-parameter serializers, one per
                    // serializer. With no provider or no serializers, null is handed to
                    // toDescriptorArray instead.
                    ArrayList list = new ArrayList(typeSerializers.length);
                    for (KSerializer kSerializer : typeSerializers) {
                        list.add(kSerializer.getDescriptor());
                    }
                    descriptors = list;
                }
                return AppHelpers.toDescriptorArray(descriptors);
            default:
                // Reads descriptorsLazy, so evaluating this branch forces that value first.
                return CommonUtilsLibraryParts.hashDescriptor(serializerOwner, (SerialDescriptor[]) serializerOwner.descriptorsLazy.getValue());
        }
    }
}
